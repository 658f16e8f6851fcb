/*
 * Sends a prompt retrieve or save request to a SOAP endpoint through Apache Axis and keeps the
 * reply. The endpoint URL and key default from a properties resource that is loaded once per
 * class, when the first instance is built. Callers set fields, optionally pick the method with
 * setMethod, then call makeCall. makeCall passes this object itself as the only argument and
 * stores either the result or the exception text, plus the elapsed milliseconds.
 */
package com.belrinia.iws;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class PromptManagementRequest {

  /**
   * Field initializers call the static getters, so creating the first instance triggers the
   * one-time properties load.
   */
  private String urlString = getDefaultServiceURL();
  private String key = getDefaultKey();
  private String lang;
  private String promptCode;
  private String description;
  private String graderCode;
  private String content;
  private int scale;

  /**
   * Read through getReturnContent; bean introspection accepts a get prefix for a boolean, so it is
   * serialized as returnContent.
   */
  private boolean returnContent;

  private float processTime;
  /**
   * Starts as retrievePrompt; setMethod only ever stores this value or savePrompt.
   */
  private String xmethod = "retrievePrompt";
  private String errorString;
  private PromptManagementResult result;

  /**
   * Shared by all instances and set true before loading, so a failed or missing load is never
   * retried.
   */
  private static boolean blnAttemptedPropertyLoad = false;
  private static String defaultServiceURL = null;
  private static String defaultKey = null;

  // Cached classes for the SOAP type mappings
  static Class resultBeanClass;
  static Class serializerFactoryClass;
  static Class deserializerFactoryClass;
  static Class requestBeanClass;
  static Class promptBeanClass;

  /**
   * Both defaults start as empty strings, so a missing resource leaves them empty. If the resource
   * loads but lacks a property, getProperty yields null for it. On any exception the URL becomes a
   * bracketed message, which later fails URL parsing in makeCall, and the key stays empty.
   */
  public static synchronized void getDefaultProperties() {
    blnAttemptedPropertyLoad = true;
    defaultServiceURL = "";
    defaultKey = "";
    try {
      Properties properties = new Properties();
      // The context class loader is used so the resource is looked up on the classpath seen by the
      // calling thread.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      InputStream in = cl.getResourceAsStream("iwsclient.properties");
      if (in != null) {
        try {
          properties.load(in);
        } finally {
          in.close();
        }
        defaultServiceURL = properties.getProperty("defaultPromptManagementURL");
        defaultKey = properties.getProperty("defaultKey");
      }
    } catch (Exception e) {
      defaultServiceURL = "[error reading iwsclient.properties]";
      e.printStackTrace();
    }
  }

  /**
   * Synchronized on the class like the loader, so concurrent first calls load at most once.
   */
  public static synchronized String getDefaultServiceURL() {
    if (!blnAttemptedPropertyLoad) {
      getDefaultProperties();
    }
    return defaultServiceURL;
  }

  public static synchronized String getDefaultKey() {
    if (!blnAttemptedPropertyLoad) {
      getDefaultProperties();
    }
    return defaultKey;
  }

  public String getMethod() {
    return xmethod;
  }

  /**
   * Matching ignores case: savePROMPT becomes SAVEPROMPT and is stored as savePrompt. Null or
   * empty input restores retrievePrompt. Any other value throws and leaves the current method
   * unchanged.
   */
  public void setMethod(String s) throws Exception {
    if (s == null || s.length() == 0)
      xmethod = "retrievePrompt";
    else {
      // Locale.ENGLISH keeps upper-casing independent of the default locale, where letters such as
      // i can map differently.
      s = s.toUpperCase(Locale.ENGLISH);
      if (s.equals("RETRIEVEPROMPT")) {
        s = "retrievePrompt";
      } else if (s.equals("SAVEPROMPT")) {
        s = "savePrompt";
      } else {
        throw new Exception("Invalid Method specified.");
      }
      xmethod = s;
    }
  }

  public String toString() {
    String nl = "\n";
    StringBuffer b = new StringBuffer(1000);
    b.append("Key=" + key + nl);
    b.append("Language=" + lang + nl);
    b.append("ProcessTime=" + processTime + nl);
    return b.toString();
  }

  public String getUrlString() {
    return urlString;
  }

  public void setUrlString(String s) {
    urlString = s;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String s) {
    key = s;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String s) {
    lang = s;
  }

  public float getProcessTime() {
    return processTime;
  }

  public void setProcessTime(float p) {
    processTime = p;
  }

  public PromptManagementResult getResult() {
    return result;
  }

  public String getErrorText() {
    return errorString;
  }

  /**
   * The URL is parsed before the try, so a malformed URL, including an empty default, escapes as
   * an exception rather than landing in errorString. Class.forName failures are rethrown as
   * NoClassDefFoundError, an Error that the catch does not intercept. Other failures during setup
   * or invoke clear result and store the exception text. Example: a start at 1000 ms and an end at
   * 1250 ms give processTime 250.0, even after a caught failure.
   */
  public void makeCall() throws Exception {
    long timeStart = System.currentTimeMillis();
    Service service = new Service();
    Call call = (Call) service.createCall();
    // The operation name combines the namespace with the current method, so setMethod must run
    // before makeCall to take effect.
    QName qn = new QName("urn:Intellimetric-PromptManagement", xmethod);

    call.setTargetEndpointAddress(new URL(urlString));
    call.setOperationName(qn);

    try {
      Class cls;
      QName qn2;
      // Each Class reference is cached in a static field on its first lookup and reused on later
      // calls.
      if (PromptManagementRequest.resultBeanClass == null) {
        try {
          cls = PromptManagementRequest.resultBeanClass = Class.forName("com.belrinia.iws.PromptManagementResult");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        cls = PromptManagementRequest.resultBeanClass;
      }
      qn2 = new QName("urn:Intellimetric-PromptManagement", "PromptManagementResult");
      Class ser;
      if (PromptManagementRequest.serializerFactoryClass == null) {
        try {
          ser = PromptManagementRequest.serializerFactoryClass = Class.forName("org.apache.axis.encoding.ser.BeanSerializerFactory");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        ser = PromptManagementRequest.serializerFactoryClass;
      }
      Class deser;
      if (PromptManagementRequest.deserializerFactoryClass == null) {
        try {
          deser = PromptManagementRequest.deserializerFactoryClass = Class.forName("org.apache.axis.encoding.ser.BeanDeserializerFactory");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        deser = PromptManagementRequest.deserializerFactoryClass;
      }
      // Maps the result bean to its XML type with the Axis bean serializer and deserializer
      // factories, which work through the class's getters and setters.
      call.registerTypeMapping(cls, qn2, ser, deser);
      if (PromptManagementRequest.requestBeanClass == null) {
        try {
          cls = PromptManagementRequest.requestBeanClass = Class.forName("com.belrinia.iws.PromptManagementRequest");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        cls = PromptManagementRequest.requestBeanClass;
      }
      qn2 = new QName("urn:Intellimetric-PromptManagement", "PromptManagementRequest");
      if (PromptManagementRequest.serializerFactoryClass == null) {
        try {
          ser = PromptManagementRequest.serializerFactoryClass = Class.forName("org.apache.axis.encoding.ser.BeanSerializerFactory");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        ser = PromptManagementRequest.serializerFactoryClass;
      }
      if (PromptManagementRequest.deserializerFactoryClass == null) {
        try {
          deser = PromptManagementRequest.deserializerFactoryClass = Class.forName("org.apache.axis.encoding.ser.BeanDeserializerFactory");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        deser = PromptManagementRequest.deserializerFactoryClass;
      }
      // This mapping lets Axis serialize this request object, so its bean properties become the
      // request's fields.
      call.registerTypeMapping(cls, qn2, ser, deser);
      if (PromptManagementRequest.promptBeanClass == null) {
        try {
          cls = PromptManagementRequest.promptBeanClass = Class.forName("com.belrinia.iws.Prompt");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        cls = PromptManagementRequest.promptBeanClass;
      }
      qn2 = new QName("urn:Intellimetric-PromptManagement", "Prompt");
      if (PromptManagementRequest.serializerFactoryClass == null) {
        try {
          ser = PromptManagementRequest.serializerFactoryClass = Class.forName("org.apache.axis.encoding.ser.BeanSerializerFactory");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        ser = PromptManagementRequest.serializerFactoryClass;
      }
      if (PromptManagementRequest.deserializerFactoryClass == null) {
        try {
          deser = PromptManagementRequest.deserializerFactoryClass = Class.forName("org.apache.axis.encoding.ser.BeanDeserializerFactory");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        deser = PromptManagementRequest.deserializerFactoryClass;
      }
      // Prompt gets its own mapping so that the Prompt array carried in the result can be
      // deserialized.
      call.registerTypeMapping(cls, qn2, ser, deser);
      if (PromptManagementRequest.resultBeanClass == null) {
        try {
          cls = PromptManagementRequest.resultBeanClass = Class.forName("com.belrinia.iws.PromptManagementResult");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      } else {
        cls = PromptManagementRequest.resultBeanClass;
      }
      // Makes invoke deserialize the reply into PromptManagementResult, which the cast below
      // relies on.
      call.setReturnClass(cls);
      // Declares one input argument named req whose XML type is given as the operation's QName.
      call.addParameter("req", qn, ParameterMode.IN);
      // Passes this request itself as the only argument, serialized through the mapping registered
      // above.
      this.result = (PromptManagementResult) call.invoke(new Object[] { this });
      // Clearing errorString marks success, so a stale error from an earlier call on the same
      // object is dropped.
      errorString = null;
    } catch (Exception e) {
      this.result = null;
      errorString = e.toString();
    }
    processTime = System.currentTimeMillis() - timeStart;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getGraderCode() {
    return graderCode;
  }

  public void setGraderCode(String graderCode) {
    this.graderCode = graderCode;
  }

  public String getPromptCode() {
    return promptCode;
  }

  public void setPromptCode(String promptCode) {
    this.promptCode = promptCode;
  }

  public int getScale() {
    return scale;
  }

  public void setScale(int scale) {
    this.scale = scale;
  }

  public boolean getReturnContent() {
    return returnContent;
  }

  public void setReturnContent(boolean returnContent) {
    this.returnContent = returnContent;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
