/*
 * Feeds typed answers to CommandLineClient.main through a swapped System.in and captures what it
 * prints through a swapped System.out. It then checks the printed result block for the graded
 * essay.
 */
package com.belrinia.iws;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CommandLineClientTest {

  @Test
  public void typedEssayComesBackGraded() throws Exception {
    StandIn.start();
    // blank URL keeps the default; the essay has 25 words over two lines
    String typed = "\nkey\nCLI-1\n3114\nR-7\n"
        + "The students wrote about their summer at the lake and the long walks they took.\n"
        + "  Every evening they sat by the fire and told stories.  \n$\n";
    InputStream in = System.in;
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    try {
      System.setIn(new ByteArrayInputStream(typed.getBytes("UTF-8")));
      System.setOut(new PrintStream(printed, true, "UTF-8"));
      CommandLineClient.main(new String[0]);
    } finally {
      // Restoring both streams in finally keeps later tests on the real console even when main
      // throws.
      System.setIn(in);
      System.setOut(out);
    }
    String output = printed.toString("UTF-8");
    // HolisticScore 2.0 fits IntellimetricService's grading for 25 words: 1 + 25 / 20 = 2 in
    // integer division, and Scale is its fixed 6.
    assertTrue(output, output.contains("Received Result: \nStudentID=CLI-1\nResultCode=OK\n"
        + "EssayResponseID=R-7\nFlaggedCode=null\nScale=6\nHolisticScore=2.0\nPromptCode=3114\n"));
  }
}
