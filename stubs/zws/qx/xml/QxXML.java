// Stand-in for the zws.qx framework, which can't be had: an XML text kept as given.
package zws.qx.xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import zws.qx.program.QxProgram;

public class QxXML {

	private final String text;

	public QxXML()
	{
		this("");
	}

	public QxXML(String text)
	{
		this.text = text;
	}

	public QxProgram toQxProgram() throws Exception
	{
		return new QxProgram(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(text))).getDocumentElement());
	}

	public String toString()
	{
		return text;
	}
}
