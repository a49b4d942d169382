// Stand-in for the zws.qx framework, which can't be had: the root element of a request.
package zws.qx.program;

import org.w3c.dom.Element;

public class QxProgram extends QxInstruction {

	public QxProgram(Element root)
	{
		super(root);
	}
}
