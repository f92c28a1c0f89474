/*
 * Checks StatusMessage value semantics, its XML round trip through a DOM element, and its
 * hand-written JSON escaping.
 */
package com.hi.common.client.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class StatusMessageTest {

	@Test
	public void equalsHashCodeAndToString(){
		final StatusMessage message = new StatusMessage("E1", "failed");
		assertEquals(new StatusMessage("E1", "failed"), message);
		assertEquals(new StatusMessage("E1", "failed").hashCode(), message.hashCode());
		// Both fields take part in equality, and a null field differs from a set one.
		assertNotEquals(new StatusMessage("E1", null), message);
		assertNotEquals(new StatusMessage(null, "failed"), message);
		assertFalse(message.equals(null));
		assertEquals("Message[code=E1, description=failed]", message.toString());
		// An empty code is left out of toString entirely.
		assertEquals("Message[description=failed]", new StatusMessage("", "failed").toString());
	}

	@Test
	public void xmlRoundTripGivesAnEqualMessageAlsoWithNullFields() throws Exception{
		final Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		for (StatusMessage message : new StatusMessage[] { new StatusMessage("E1", "a <b> & c"),
				new StatusMessage(null, "only description"), new StatusMessage("E2", null) }){
			// Markup characters and null fields must both survive element creation and reading
			// back.
			assertEquals(message, StatusMessage.fromXml(message.toXml(document)));
		}
		final Document parsed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<message><code></code><description>d</description></message>")));
		// A parsed empty code element reads back as an empty string.
		assertEquals(new StatusMessage("", "d"), StatusMessage.fromXml(parsed.getDocumentElement()));
	}

	@Test
	public void jsonEscapesSpecialCharactersAndWritesNull(){
		// Decoded from Java literals, the expected JSON holds the quote as \", the backslash as
		// \\, the newline as \n and the tab as \t.
		assertEquals("{\"code\":\"a\\\"b\\\\c\",\"description\":\"x\\ny\\tz\"}",
				new StatusMessage("a\"b\\c", "x\ny\tz").toJson());
		// Null fields are written as the bare JSON null, not as a quoted string.
		assertEquals("{\"code\":null,\"description\":null}", new StatusMessage(null, null).toJson());
	}
}
