/*
 * Turns three serialized forms back into Section trees: XGML through a DOM parser, GML through a
 * hand-written tokenizer over the whole text, and YGF through a DataInputStream reading tag bytes.
 * Each reader calls itself once per nested section, so call depth follows nesting depth. For GML,
 * readGmlList and nextGmlToken share a one-element int array as the cursor into the text. Every
 * value becomes a String, Integer, Double, Boolean or nested Section, added in file order.
 */
package graphml.io;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads the sections that {@link GraphMLWriter2}, {@link GmlWriter} and {@link YgfWriter} write.
 */
public class SectionParser {

	/**
	 * The root section element of an XGML document.
	 */
	public static Section parseXgml(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// With external entities and the external DTD switched off, the parser reads only the
			// given stream and fetches nothing else.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
			return readXgmlSection(root);
		} catch (ParserConfigurationException e) {
			// Parser setup errors and XML errors are both rethrown as IOException with the cause
			// kept, so callers deal with one exception type.
			throw new IOException(e.getMessage(), e);
		} catch (SAXException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Attributes without a type (written for null values) are left out.
	 */
	private static Section readXgmlSection(Element element) throws IOException {
		Section section = new Section(element.getAttribute("name"));
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (!(child instanceof Element)) {
				continue;
			}
			Element item = (Element) child;
			// A nested section element recurses and is keyed by its name attribute; every other
			// element is read as a typed value keyed by its key attribute.
			if (item.getTagName().equals("section")) {
				section.add(item.getAttribute("name"), readXgmlSection(item));
				continue;
			}
			String type = item.getAttribute("type");
			String text = item.getTextContent();
			String key = item.getAttribute("key");
			// String values keep their text untrimmed, while number and boolean text is trimmed
			// first; an item whose type matches none of the four names is skipped.
			if (type.equals("String")) {
				section.add(key, text);
			} else if (type.equals("int")) {
				section.add(key, Integer.valueOf(text.trim()));
			} else if (type.equals("double")) {
				section.add(key, Double.valueOf(text.trim()));
			} else if (type.equals("boolean")) {
				section.add(key, Boolean.valueOf(text.trim()));
			}
		}
		return section;
	}

	/**
	 * The top level of a GML text as a section without name.
	 */
	public static Section parseGml(Reader reader) throws IOException {
		StringBuffer text = new StringBuffer();
		char[] buffer = new char[4096];
		// The whole reader is loaded first because the tokenizer works by index over a single
		// String.
		for (int n; (n = reader.read(buffer)) > 0;) {
			text.append(buffer, 0, n);
		}
		// The one-element array is a shared mutable cursor: each nextGmlToken call advances it,
		// and a nested readGmlList carries on from where its parent stopped.
		return readGmlList(text.toString(), new int[1], "");
	}

	private static Section readGmlList(String text, int[] position, String name) throws IOException {
		Section section = new Section(name);
		while (true) {
			String key = nextGmlToken(text, position);
			// A closing bracket ends the current list, and so does the end of the text, so an
			// input missing its last ']' still returns the lists read so far.
			if (key == null || key.equals("]")) {
				return section;
			}
			String value = nextGmlToken(text, position);
			if (value == null) {
				throw new IOException("GML: no value for key " + key);
			}
			// The value's type follows the token's shape. '[' opens a nested list. A leading quote
			// means a string, with its quotes stripped. A '.', 'e' or 'E' gives a Double. Anything
			// else must parse as an Integer. So 3 becomes Integer, while 3.0 or 1e3 becomes
			// Double.
			if (value.equals("[")) {
				section.add(key, readGmlList(text, position, key));
			} else if (value.startsWith("\"")) {
				section.add(key, decodeGmlString(value.substring(1, value.length() - 1)));
			} else if (value.indexOf('.') >= 0 || value.indexOf('e') >= 0 || value.indexOf('E') >= 0) {
				section.add(key, Double.valueOf(value));
			} else {
				section.add(key, Integer.valueOf(value));
			}
		}
	}

	/**
	 * A bracket, a quoted string with its quotes, or a run of other non-blank characters; lines
	 * starting with '#' are comments.
	 */
	private static String nextGmlToken(String text, int[] position) throws IOException {
		int i = position[0];
		while (i < text.length()) {
			char c = text.charAt(i);
			// '#' starts a comment only at the very start of the text or right after a line break;
			// anywhere else it becomes part of a token.
			if (c == '#' && (i == 0 || text.charAt(i - 1) == '\n' || text.charAt(i - 1) == '\r')) {
				while (i < text.length() && text.charAt(i) != '\n') {
					i++;
				}
			} else if (Character.isWhitespace(c)) {
				i++;
			} else {
				break;
			}
		}
		if (i >= text.length()) {
			position[0] = i;
			return null;
		}
		int start = i;
		char c = text.charAt(i);
		if (c == '"') {
			// The string ends at the very next quote character, so a quote inside it can appear
			// only as an entity that decodeGmlString resolves.
			int end = text.indexOf('"', i + 1);
			if (end < 0) {
				throw new IOException("GML: unterminated string");
			}
			i = end + 1;
		} else if (c == '[' || c == ']') {
			i++;
		} else {
			// A bare token stops at whitespace or a bracket, so 'key[' splits into 'key' and '['.
			while (i < text.length() && !Character.isWhitespace(text.charAt(i))
					&& text.charAt(i) != '[' && text.charAt(i) != ']') {
				i++;
			}
		}
		position[0] = i;
		return text.substring(start, i);
	}

	/**
	 * Resolves the entities and character references that GML strings use for '&amp;', '"' and
	 * characters beyond ASCII.
	 */
	private static String decodeGmlString(String s) {
		StringBuffer buf = new StringBuffer(s.length());
		int i = 0;
		while (i < s.length()) {
			int end = s.indexOf(';', i);
			// A character is copied unchanged unless it is '&' with a ';' somewhere after it. The
			// text between them is then taken as the entity name, so '&#x41;' yields 'A'.
			if (s.charAt(i) != '&' || end < 0) {
				buf.append(s.charAt(i++));
				continue;
			}
			String entity = s.substring(i + 1, end);
			if (entity.equals("amp")) {
				buf.append('&');
			} else if (entity.equals("quot")) {
				buf.append('"');
			} else if (entity.equals("lt")) {
				buf.append('<');
			} else if (entity.equals("gt")) {
				buf.append('>');
			} else if (entity.startsWith("#x")) {
				// The digits after '#x' are read as hexadecimal and those after '#' as decimal;
				// each result is cast to a single char.
				buf.append((char) Integer.parseInt(entity.substring(2), 16));
			} else if (entity.startsWith("#")) {
				buf.append((char) Integer.parseInt(entity.substring(1)));
			} else {
				// An unknown name keeps its '&' and scanning resumes just after it, so '&foo;'
				// comes through unchanged as plain text.
				buf.append('&');
				i++;
				continue;
			}
			i = end + 1;
		}
		return buf.toString();
	}

	/**
	 * The top level of a YGF stream as a section without name.
	 */
	public static Section parseYgf(InputStream in) throws IOException {
		// DataInputStream matches the DataOutput encoding that YgfWriter uses: readUTF for keys
		// and strings, fixed-width binary for numbers and booleans.
		return readYgfSection(new DataInputStream(in), "");
	}

	private static Section readYgfSection(DataInputStream in, String name) throws IOException {
		Section section = new Section(name);
		while (true) {
			int tag;
			try {
				// End of stream before a tag ends the section, so the top level needs no 'E'; a
				// stream that ends inside a key or value still throws EOFException.
				tag = in.readByte();
			} catch (EOFException e) {
				return section;
			}
			// 'E' carries no key, so it is tested before readUTF; every other tag is followed by a
			// key.
			if (tag == 'E') {
				return section;
			}
			String key = in.readUTF();
			switch (tag) {
			case 'S':
				section.add(key, readYgfSection(in, key));
				break;
			case 's':
				section.add(key, in.readUTF());
				break;
			case 'i':
				section.add(key, Integer.valueOf(in.readInt()));
				break;
			case 'd':
				section.add(key, Double.valueOf(in.readDouble()));
				break;
			case 'b':
				section.add(key, Boolean.valueOf(in.readBoolean()));
				break;
			default:
				// An unknown tag cannot be skipped because the length of its value is not known,
				// so parsing stops here.
				throw new IOException("YGF: unknown tag " + tag);
			}
		}
	}
}
