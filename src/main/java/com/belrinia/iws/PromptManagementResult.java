/*
 * Wraps a prompt-management reply, made of a result code, a processing time and an array of
 * prompts, with toString flattening them into labelled lines.
 */
package com.belrinia.iws;

public class PromptManagementResult {
  protected String resultCode;
  protected float processTime;
  private Prompt[] prompts;
  
  /**
   * A null prompts array is skipped. Otherwise each element is printed as Prompt[i]={...} using
   * its own toString, so every entry must be non-null.
   */
  public String toString () {
    String nl = "\n";
    StringBuffer b = new StringBuffer(1000);
    b.append ( "ResultCode=" + resultCode + nl );
    if (prompts != null) {
      for (int i = 0; i < prompts.length; i++) {
        b.append ( "Prompt[" + i + "]={" + prompts[i].toString() + "}" + nl );
      }
    }
    b.append ( "ProcessTime=" + processTime + nl );
    return b.toString();
  }
  
  public Prompt[] getPrompts() { return prompts; }
  public void setPrompts(Prompt[] prompts) {
    this.prompts = prompts;
  }

  public String getResultCode() { return resultCode; }
  public void setResultCode(String c) { resultCode = c; }

  public float getProcessTime() { return processTime; }
  public void setProcessTime(float p) { processTime = p; }
}
