/*
 * Extracts text from PDF files chosen by their .pdf ending. PDFBox loads the file and its text
 * stripper reads the pages.
 */
package rocks.imsofa.utils.text.extractors.impl;

import java.io.File;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import rocks.imsofa.utils.text.extractors.TextExtractor;

public class PDFExtractor implements TextExtractor {

    @Override
    public boolean acceptFile(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".pdf");
    }

    @Override
    public String extractText(File file) throws Exception {
        // Try-with-resources closes the loaded document even when text stripping throws.
        try (PDDocument document = Loader.loadPDF(file)) {
            // Every page, in page order.
            return new PDFTextStripper().getText(document);
        }
    }
    
}
