/*
 * Plain bean for one analyzer's ID, engine ID and rule array, with a toString that lists them as
 * labeled lines.
 */
package com.belrinia.iws;

// Representation of a single Analyzer
public class GrammarAnalyzer {
  private  String id;
  private  int engineID;
  private  GrammarRule[] rules;
  
  public String getID() {
    return id;
  }
  public void setID(String id) {
    this.id = id;
  }
  public int getEngineID() {
    return engineID;
  }
  public void setEngineID(int engineID) {
    this.engineID = engineID;
  }
  public GrammarRule[] getRules() {
    return rules;
  }
  public void setRules(GrammarRule[] rules) {
    this.rules = rules;
  }
  public String toString() {
    String nl = "\n";
    StringBuffer sbDisplayLabel = new StringBuffer();
    sbDisplayLabel.append("AnalyzerID: ");
    sbDisplayLabel.append(id);
    sbDisplayLabel.append(", " + nl);
    sbDisplayLabel.append("EngineID: ");
    sbDisplayLabel.append(engineID);
    sbDisplayLabel.append(", " + nl);

    // A null rule array prints only the ID and engine lines. Otherwise each rule appears as
    // Rule[i]= followed by its own toString, one per line, starting at Rule[0].
    if (rules != null) {
      for (int i = 0; i < rules.length; i++) {
        sbDisplayLabel.append("Rule[" + i + "]=" + rules[i] + nl);
      }
    }
    return sbDisplayLabel.toString();
  }

}
