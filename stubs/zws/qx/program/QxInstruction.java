// Stand-in for the zws.qx framework, which can't be had: one XML element of a request.
package zws.qx.program;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QxInstruction {

	private final Element element;

	public QxInstruction(Element element)
	{
		this.element = element;
	}

	public String getName()
	{
		return element.getTagName();
	}

	public String get(String name)
	{
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	public Vector<QxInstruction> getSubInstructions()
	{
		Vector<QxInstruction> subInstructions = new Vector<QxInstruction>();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
			{
				subInstructions.add(new QxInstruction((Element) child));
			}
		}
		return subInstructions;
	}
}
