/*
 * Runs the default extractor chain on flyer.pptx in the working directory and prints the result.
 */
package rocks.imsofa.utils.text.extractors;

import java.io.File;

public class test {
    public static void main(String[] args) throws Exception {
        String text = TextExtractors.getDefaultInstance().extractText(new File("flyer.pptx"));
        System.out.println(text);
    }
}
