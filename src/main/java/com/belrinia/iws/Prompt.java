/*
 * Carries one prompt's attributes as a mutable bean whose accessors simply store and return each
 * field, with toString listing them for display.
 */
package com.belrinia.iws;

public class Prompt {
  private String code;
  private String content;
  /**
   * Exposed through getLang and setLang, so the bean property is named lang even though the field
   * is languageCode.
   */
  private String languageCode;
  private String graderCode;
  private String description;
  private int scale;
  
  public String getCode() { return code; }
  public void setCode(String code) {
    this.code = code;
  }

  public String getContent() { return content; }
  public void setContent(String content) {
    this.content = content;
  }

  public String getDescription() { return description; }
  public void setDescription(String description) {
    this.description = description;
  }

  public String getGraderCode() { return graderCode; }
  public void setGraderCode(String graderCode) {
    this.graderCode = graderCode;
  }

  public String getLang() { return languageCode; }
  public void setLang(String languageCode) {
    this.languageCode = languageCode;
  }

  public int getScale() { return scale; }
  public void setScale(int scale) {
    this.scale = scale;
  }
  
  /**
   * Emits six Name=value lines in a fixed order ending with Content; unset strings print as null
   * and an unset scale as 0.
   */
  public String toString()
  {
    String nl = "\n";
    StringBuffer b = new StringBuffer(1000);
    b.append("PromptCode=" + code + nl);
    b.append("LanguageCode=" + languageCode + nl);
    b.append("GraderCode=" + graderCode + nl);
    b.append("Scale=" + scale + nl);
    b.append("Description=" + description + nl);
    b.append("Content=" + content + nl);
    return b.toString();
  }
}
