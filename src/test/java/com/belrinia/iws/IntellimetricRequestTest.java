/*
 * Exercises IntellimetricRequest against the server that StandIn.start runs: grading, retrieving
 * kept results up to a limit, choosing the method by name, and how a refused connection and a
 * malformed URL are reported. Graded results stay on the server across tests in the run, so each
 * test grades under its own student ID and retrieval finds only that test's essays.
 */
package com.belrinia.iws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.net.MalformedURLException;

import org.junit.BeforeClass;
import org.junit.Test;

public class IntellimetricRequestTest {

  @BeforeClass
  public static void startStandIn() throws Exception {
    StandIn.start();
  }

  /**
   * Grades one essay under response ID R-1 and prompt 3114 with the essay echoed back, and fails
   * the test if the call recorded error text.
   */
  private static IntellimetricResult grade(String studentID, String essay) throws Exception {
    IntellimetricRequest req = new IntellimetricRequest();
    req.setStudentID(studentID);
    req.setEssayResponseID("R-1");
    req.setPromptCode("3114");
    req.setEssayText(essay);
    req.setReturnEssay(1);
    req.makeCall();
    assertNull(req.getErrorText());
    return req.getResult();
  }

  @Test
  public void gradeEssayReturnsTheResult() throws Exception {
    IntellimetricResult result = grade("GRADE-1", "One short essay.");
    assertEquals("OK", result.getResultCode());
    assertEquals("GRADE-1", result.getStudentID());
    assertEquals("R-1", result.getEssayResponseID());
    assertEquals("3114", result.getPromptCode());
    assertEquals(6, result.getScale());
    assertEquals(1.0, result.getHolisticScore(), 0);
    assertEquals("One short essay.", result.getEssayText());
  }

  @Test
  public void retrieveEssayReturnsUpToTheLimit() throws Exception {
    grade("RETRIEVE-1", "First essay.");
    grade("RETRIEVE-1", "Second essay.");
    IntellimetricRequest req = new IntellimetricRequest();
    req.setStudentID("RETRIEVE-1");
    req.setMethod("retrieveEssay");
    // The argument to makeCall caps how many kept results come back. With 1, only the first of the
    // two graded essays returns, and getResult is that same array element.
    req.makeCall(1);
    assertNull(req.getErrorText());
    assertEquals(1, req.retrieveResults().length);
    assertEquals(1, req.retrieveNumResults());
    assertSame(req.retrieveResults()[0], req.getResult());
    assertEquals("First essay.", req.getResult().getEssayText());

    req.makeCall(10);
    assertEquals(2, req.retrieveNumResults());
    assertEquals("Second essay.", req.retrieveResults()[1].getEssayText());
  }

  @Test
  public void setMethodTakesEitherNameInAnyCase() throws Exception {
    IntellimetricRequest req = new IntellimetricRequest();
    assertEquals("gradeEssay", req.getMethod());
    req.setMethod("RETRIEVEessay");
    assertEquals("retrieveEssay", req.getMethod());
    req.setMethod("GRADEESSAY");
    assertEquals("gradeEssay", req.getMethod());
    req.setMethod("retrieveessay");
    // An empty name goes back to gradeEssay rather than keeping the retrieveEssay set just before.
    req.setMethod("");
    assertEquals("gradeEssay", req.getMethod());
    try {
      req.setMethod("deleteEssay");
      fail("an unknown method was taken");
    } catch (Exception e) {
      assertEquals("Invalid Method specified.", e.getMessage());
    }
    // The refused name leaves the method as it was.
    assertEquals("gradeEssay", req.getMethod());
  }

  @Test
  public void failedCallLeavesTheFaultAndNoResult() throws Exception {
    IntellimetricRequest req = new IntellimetricRequest();
    req.setEssayText("An essay.");
    req.makeCall();
    assertNotNull(req.getResult());

    // On a port nothing listens on, the failed call clears the earlier result and records error
    // text instead of throwing.
    req.setUrlString(StandIn.deadURL());
    req.makeCall();
    assertNull(req.getResult());
    assertNotNull(req.getErrorText());
  }

  @Test
  public void malformedURLThrows() throws Exception {
    // Unlike a refused connection, a URL that cannot be parsed makes makeCall throw
    // MalformedURLException.
    IntellimetricRequest req = new IntellimetricRequest();
    req.setUrlString("not a url");
    try {
      req.makeCall();
      fail("makeCall took a malformed URL");
    } catch (MalformedURLException e) {
      // expected
    }
  }
}
