/*
 * Gives callers one method that turns a file into text, plus a factory returning the default
 * extractor chain.
 */
package rocks.imsofa.utils.text.extractors;

import java.io.File;

import rocks.imsofa.utils.text.extractors.impl.DefaultTextExtractors;

public interface TextExtractors {
    public String extractText(File file) throws Exception;
    
    public static TextExtractors getDefaultInstance() {
        return new DefaultTextExtractors();
    }
}
