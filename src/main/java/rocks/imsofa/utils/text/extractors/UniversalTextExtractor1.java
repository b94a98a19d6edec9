/*
 * Prints the paragraph text of flyer.docx in the working directory, one CRLF-ended line per
 * paragraph, to standard output; an open or parse failure prints a stack trace and then the lines
 * gathered so far.
 */
package rocks.imsofa.utils.text.extractors;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

public class UniversalTextExtractor1 {
	public static void main(String[] args) throws Exception {
		StringBuilder sb = new StringBuilder();
		try (InputStream input = new FileInputStream(new File("flyer.docx"))) {
			XWPFDocument document = new XWPFDocument(input);
			List<XWPFParagraph> paragraphs = document.getParagraphs();
			for (XWPFParagraph p : paragraphs) {
				sb.append(p.getText()).append("\r\n");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.out.println(sb.toString());
	}
}
