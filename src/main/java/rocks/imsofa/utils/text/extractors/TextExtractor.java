package rocks.imsofa.utils.text.extractors;

import java.io.File;

/**
 * Callers check acceptFile before extractText; the chain uses the first implementation that
 * accepts the file.
 */
public interface TextExtractor {
   /**
    * is the TextExtractor able to extract text from the file?
    * 
    * @param file
    * @return true if it is able to extract text from the file     
    */
    public boolean acceptFile(File file);
    
    /**
     * 
     * extract the text from the file
     * 
     * @param file
     * @return the extracted text
     * @exception Exception if anything goes wrong, e.g. the file is not accepted
     */
    public String extractText(File file) throws Exception ;
}
