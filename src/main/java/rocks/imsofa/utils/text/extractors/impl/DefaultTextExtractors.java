/*
 * Routes a file to the first registered extractor whose acceptFile returns true, and returns that
 * extractor's text.
 */
package rocks.imsofa.utils.text.extractors.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rocks.imsofa.utils.text.extractors.TextExtractor;
import rocks.imsofa.utils.text.extractors.TextExtractors;

public class DefaultTextExtractors implements TextExtractors {
    private List<TextExtractor> textExtractors = new ArrayList<>();

    public DefaultTextExtractors() {
        // List order decides precedence: extractors are asked in this order and the first match
        // wins, so later extractors never see a file an earlier one accepts.
        textExtractors.addAll(List.of(new DocxExtractor(), new PDFExtractor(), new PPTXExtractor(),
                new PlainTextTextExtractor(), new HtmlTextExtractor()));
    }

    @Override
    public String extractText(File file) throws Exception {
        for (TextExtractor extractor : textExtractors)
            if (extractor.acceptFile(file))
                return extractor.extractText(file);
        // Reached only when every extractor refuses the file; an extractor that accepts a file but
        // then fails throws its own exception instead.
        throw new Exception("no compatible TextExtractor for " + file);
    }
}
