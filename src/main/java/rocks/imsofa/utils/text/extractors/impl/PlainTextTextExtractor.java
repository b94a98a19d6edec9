/*
 * Reads files ending in .txt and returns their whole content as one UTF-8 string, unchanged.
 */
package rocks.imsofa.utils.text.extractors.impl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import rocks.imsofa.utils.text.extractors.TextExtractor;

public class PlainTextTextExtractor implements TextExtractor {

    @Override
    public boolean acceptFile(File file) {
        String name = file.getName().toLowerCase();
        return name.endsWith(".txt");
    }

    @Override
    public String extractText(File file) throws Exception {
        // Bytes that are not valid UTF-8 make readString throw instead of giving replacement
        // characters.
        return Files.readString(file.toPath(), StandardCharsets.UTF_8);
    }
    
}
