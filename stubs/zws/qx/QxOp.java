// Stand-in for the zws.qx framework, which can't be had: an operation that handles queue items.
package zws.qx;

import java.io.Serializable;

import zws.qx.xml.QxXML;

public abstract class QxOp implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract QxXML executeQx(QxContext ctx, QxXML data);
}
