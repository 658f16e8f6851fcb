/*
 * Bean holding a grammar-management reply's result code, process time and analyzer array.
 * GrammarManagementRequest registers it with the Axis bean serializer and deserializer, which fill
 * it through these setters, and toString lists its contents.
 */
package com.belrinia.iws;

// Class to receive the SOAP result
public class GrammarManagementResult {

  protected String resultCode;
  protected float processTime;

  private GrammarAnalyzer[] analyzers;

  public String toString() {
    String nl = "\n";
    StringBuffer b = new StringBuffer(1000);
    b.append("ResultCode=" + resultCode + nl);
    // A null analyzer array prints just the result code and process time lines.
    if (analyzers != null) {
      for (int i = 0; i < analyzers.length; i++) {
        b.append("Analyzer[" + i + "]={" + analyzers[i].toString() + "}" + nl);
      }
    }
    b.append("ProcessTime=" + processTime + nl);
    return b.toString();
  }

  public GrammarAnalyzer[] getAnalyzers() {
    return analyzers;
  }

  public void setAnalyzers(GrammarAnalyzer[] analyzers) {
    this.analyzers = analyzers;
  }

  public String getResultCode() {
    return resultCode;
  }

  public void setResultCode(String resultCode) {
    this.resultCode = resultCode;
  }

  public float getProcessTime() {
    return processTime;
  }

  public void setProcessTime(float processTime) {
    this.processTime = processTime;
  }
}
