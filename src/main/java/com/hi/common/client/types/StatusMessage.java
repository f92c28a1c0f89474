/*
 * Carries a status code and description and turns them into an XML element, back again, and into a
 * JSON object. toXml and fromXml form a round trip: a null field is left out of the element and
 * comes back as null, while a present field becomes a "code" or "description" child element.
 * equals and hashCode both use the two fields, treating null as a value of its own, so equal
 * messages share a hash.
 */
package com.hi.common.client.types;

import java.io.Serializable;
import java.util.regex.Matcher;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Describes a status message. Essentially just a code and a description.
 *
 */
public final class StatusMessage implements Serializable{

	private static final long serialVersionUID = 1l;

	private String _code;
	private String _description;

	private StatusMessage(){
	}

	public StatusMessage(String code, String description){
		_code = code;
		_description = description;
	}

	public String getCode(){
		return _code;
	}

	private void setCode(String code){
		_code = code;
	}

	public String getDescription(){
		return _description;
	}

	private void setDescription(String description){
		_description = description;
	}

	@Override
	public int hashCode(){
		final int prime = 31;
		int result = 1;
		// Uses 31 as the multiplier and 0 for a null field, matching equals, which treats two
		// nulls as equal.
		result = prime * result + ((_code == null) ? 0 : _code.hashCode());
		result = prime * result + ((_description == null) ? 0 : _description.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj){
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		// Comparing exact classes means only another StatusMessage can be equal.
		if (getClass() != obj.getClass()){
			return false;
		}
		StatusMessage other = (StatusMessage) obj;
		if (_code == null){
			if (other._code != null){
				return false;
			}
		} else if (!_code.equals(other._code)){
			return false;
		}
		if (_description == null){
			if (other._description != null){
				return false;
			}
		} else if (!_description.equals(other._description)){
			return false;
		}
		return true;
	}

	@Override
	public String toString(){
		// A null or empty code is left out of the text, and only the description is shown.
		if (_code != null && _code.length() != 0){
			return "Message[code=" + _code + ", description=" + _description + "]";
		} else {
			return "Message[description=" + _description + "]";
		}
	}

	public Element toXml(Document document){
		final Element elem = document.createElement("message");
		if (_code != null){
			final Element codeElem = document.createElement("code");
			codeElem.appendChild(document.createTextNode(_code));
			elem.appendChild(codeElem);
		}
		if (_description != null){
			final Element descriptionElem = document.createElement("description");
			descriptionElem.appendChild(document.createTextNode(_description));
			elem.appendChild(descriptionElem);
		}
		return elem;
	}

	public static StatusMessage fromXml(Element elem){
		// Runs only with assertions enabled; otherwise an element of any name is read.
		assert (elem.getNodeName().equals("message"));

		String code = null;
		String description = null;

		final NodeList childNodes = elem.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++){
			final Node item = childNodes.item(i);
			// Text and other non-element children are skipped; if a name repeats, the last such
			// element wins.
			if (item instanceof Element){
				if ("code".equals(item.getNodeName())){
					// All text of the element is read. An empty element, as an empty string is written,
					// gives "".
					code = item.getTextContent();
				} else if ("description".equals(item.getNodeName())){
					description = item.getTextContent();
				}
			}
		}

		return new StatusMessage(code, description);
	}

	public String toJson(){
		// A null field is written as the JSON literal null, without quotes.
		return "{\"code\":" + toJson(_code) + ",\"description\":" + toJson(_description) + "}";
	}

	private String toJson(String str){
		if (str == null){
			return "null";
		}

		// Backslashes are doubled first so the backslashes added by later steps are not doubled
		// again. The pattern goes through quoteReplacement so that, read as a regex, it matches
		// one literal backslash.
		str = str.replaceAll(Matcher.quoteReplacement("\\"), Matcher.quoteReplacement("\\\\"));
		str = str.replaceAll("\"", Matcher.quoteReplacement("\\\""));
		str = str.replaceAll("\n", Matcher.quoteReplacement("\\n"));
		str = str.replaceAll("\r", Matcher.quoteReplacement("\\r"));
		str = str.replaceAll("\t", Matcher.quoteReplacement("\\t"));

		// Example: the text a"b becomes "a\"b", outer quotes included.
		return '"' + str + '"';
	}
}
