/*
 * Runs each command-line entry point with System.out captured and checks the printed text of a
 * generated flyer. The flyers come from the TextExtractorsTest writers. They are written into the
 * working directory, and each is deleted after its run.
 */
package rocks.imsofa.utils.text.extractors;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** Each command-line run reads its flyer from the working directory and prints the text. */
class RunsTest {
    /**
     * Lets each run be passed as a lambda that may throw checked exceptions, which Runnable does
     * not allow.
     */
    interface Main {
        void run() throws Exception;
    }

    /**
     * The finally block puts the real System.out back and deletes the flyer even when the run
     * throws, so a failed test leaves no file behind in the working directory.
     */
    private String printed(Main main, File flyer) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Auto-flush is on, so everything printed reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            main.run();
        } finally {
            System.setOut(out);
            flyer.delete();
        }
        // The buffer is decoded with UTF-8, the same charset the capturing stream writes in.
        return buffer.toString(StandardCharsets.UTF_8);
    }

    @Test
    void testRunPrintsFlyerPptx() throws Exception {
        File flyer = new File("flyer.pptx");
        TextExtractorsTest.writePptx(flyer, "Spring Flyer", "Come and see", null);
        String text = printed(() -> test.main(new String[0]), flyer);
        // The assertion expects CRLF after each line on every platform.
        assertTrue(text.startsWith("Spring Flyer\r\n") && text.contains("Come and see\r\n"), text);
    }

    @Test
    void universalRunPrintsFlyerPptx() throws Exception {
        File flyer = new File("flyer.pptx");
        TextExtractorsTest.writePptx(flyer, "Spring Flyer", "Come and see", null);
        String text = printed(() -> UniversalTextExtractor.main(new String[0]), flyer);
        assertTrue(text.startsWith("Spring Flyer\r\n") && text.contains("Come and see\r\n"), text);
    }

    @Test
    void universal1RunPrintsFlyerDocx() throws Exception {
        File flyer = new File("flyer.docx");
        TextExtractorsTest.writeDocx(flyer, "Spring Flyer", "Come and see");
        String text = printed(() -> UniversalTextExtractor1.main(new String[0]), flyer);
        assertTrue(text.startsWith("Spring Flyer\r\nCome and see\r\n"), text);
    }
}
