/*
 * Reads a Word .docx file with Apache POI and returns the text of its paragraphs in document
 * order, each ending with CRLF.
 */
package rocks.imsofa.utils.text.extractors.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import rocks.imsofa.utils.text.extractors.TextExtractor;

public class DocxExtractor implements TextExtractor {

    @Override
    public boolean acceptFile(File file) {
        String name = file.getName().toLowerCase();
        // Only the lower-cased name's ending is checked, so "REPORT.DOCX" matches and so does
        // "notesdocx" with no dot; the content is never inspected.
        return name.endsWith("docx");
    }

    @Override
    public String extractText(File file) throws Exception {
        StringBuilder sb = new StringBuilder(); 
        try (InputStream input = new FileInputStream(file)) {
            XWPFDocument document = new XWPFDocument(input);
            List<XWPFParagraph> paragraphs = document.getParagraphs();
            for (XWPFParagraph p : paragraphs) {
                // An empty paragraph still adds a CRLF, so blank lines in the document survive as
                // blank lines.
                sb.append(p.getText()).append("\r\n");
            }
        }
        return sb.toString();
    }
    
}
