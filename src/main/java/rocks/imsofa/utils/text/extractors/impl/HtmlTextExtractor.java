/*
 * Extracts the visible text of HTML pages. It accepts files ending in .html or .htm, reads them as
 * UTF-8, and lets Jsoup strip the markup.
 */
package rocks.imsofa.utils.text.extractors.impl;

import java.io.File;

import org.jsoup.Jsoup;

import rocks.imsofa.utils.text.extractors.TextExtractor;

public class HtmlTextExtractor implements TextExtractor {

    @Override
    public boolean acceptFile(File file) {
        // Lower-casing the name first lets page.HTM match too.
        String name = file.getName().toLowerCase();
        return name.endsWith(".html") || name.endsWith(".htm");
    }

    @Override
    public String extractText(File file) throws Exception {
        // The visible text of the page, with the markup removed.
        return Jsoup.parse(file, "UTF-8").text();
    }
    
}
