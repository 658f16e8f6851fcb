/*
 * Interactive console driver that reads a service URL, key, student ID, prompt code, an optional
 * essay response ID and a multi-line essay from standard input. It loads them into an
 * IntellimetricRequest, sends it with makeCall, and prints either the returned error text or the
 * result's string form.
 */
package com.belrinia.iws;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class CommandLineClient {

  // Test driver method
  public static void main(String[] args) throws Exception {

    // Set up reader for console prompts and data entry
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

    // Only the URL default survives. Key, student ID, prompt code, response ID and essay are all
    // replaced by what is read below, even when the typed line is blank.
    String key = "YOUR_KEY_HERE"; // Sample key
    String urlString = "http://localhost:8080/iws/services/Intellimetric";
    String studentID = "CEB954CD-7ACA-4CEB-90B3-0A8EFD111944";
    String promptCode = "3114";
    String essay = "This is my essay";
    int scale = 6;
    String lang = "FR";
    String essayResponseID = "";

    String temp = null;
    System.out.println("Enter URL: (Default " + urlString + ")");
    temp = in.readLine().trim();
    if (temp.length() > 0) {
      urlString = temp;
    }
    System.out.println("Enter key: ");
    key = in.readLine().trim();
    System.out.println("Enter studentID: ");
    studentID = in.readLine().trim();
    System.out.println("Enter promptcode: ");
    promptCode = in.readLine().trim();
    System.out.println("Enter Essay Response ID: (optional)");
    essayResponseID = in.readLine().trim();
    System.out.println("Enter essay.  Terminate with a final sign containing a single $. ");
    String essayLine = null;
    StringBuffer essayBuffer = new StringBuffer(1000);
    // The first pass has no line to append. After that, each line read is appended with a newline
    // once the next line is known not to be "$", so input lines "a", "b", "$" give "a\nb\n" and
    // the "$" itself is never stored.
    do {
      if (essayLine != null) {
        essayBuffer.append(essayLine);
        essayBuffer.append('\n');
      }
      essayLine = in.readLine().trim();
    } while (!essayLine.equals("$"));
    essay = essayBuffer.toString();

    IntellimetricRequest ireq = new IntellimetricRequest();
    ireq.setKey(key);
    ireq.setStudentID(studentID);
    ireq.setPromptCode(promptCode);
    ireq.setEssayText(essay);
    ireq.setEssayResponseID(essayResponseID);
    ireq.setSynchMode(0);
    
    ireq.setUrlString(urlString);
    ireq.makeCall();
    String errorText = ireq.getErrorText();
    if (errorText != null) {
      System.out.println("Received Fault: " + errorText);
    } else {
      IntellimetricResult result = ireq.getResult();
      System.out.println("Received Result: \n" + result.toString());
    }
  }

} // end class CommandLineClient
