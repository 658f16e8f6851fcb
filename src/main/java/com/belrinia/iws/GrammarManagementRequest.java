package com.belrinia.iws;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

// helper class to handle the SOAP requests and responses
public class GrammarManagementRequest {
  // instance variables to store request parameters and results
  private String urlString = getDefaultServiceURL();

  /**
   * Bean properties serialized as the request body; makeCall passes this object itself as the
   * single parameter.
   */
  private String key = getDefaultKey();
  private String lang;
  private String analyzerID;
  private int[] ruleIDs;

  /**
   * Filled by makeCall with the elapsed wall-clock milliseconds, stored as a float.
   */
  private float processTime;

  private String xmethod = "retrieveAnalyzer";
  private String errorString;
  private GrammarManagementResult result;

  /* For getting default URL and KEY when not explicitly specified */
  private static boolean blnAttemptedPropertyLoad = false;
  private static String defaultServiceURL = null;
  private static String defaultKey = null;

  // get default key and URL from iwsclient.properties
  public static synchronized void getDefaultProperties() {
    blnAttemptedPropertyLoad = true;
    // Start both values empty so a missing properties file yields "" instead of null.
    defaultServiceURL = "";
    defaultKey = "";
    try {
      // Fetch defaultServiceURL value from iwsclient.properties file
      Properties properties = new Properties();
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      InputStream in = cl.getResourceAsStream("iwsclient.properties");
      // When the resource is absent, both defaults stay "". A file lacking a key yields null for
      // that key, because getProperty returns null.
      if (in != null) {
        try {
          properties.load(in);
        } finally {
          in.close();
        }
        defaultServiceURL = properties.getProperty("defaultGrammarManagementURL");
        defaultKey = properties.getProperty("defaultKey");
      }
    } catch (Exception e) {
      // On a read failure the URL is set to a marker text, so the failure shows up wherever the
      // URL is used. The key keeps whatever was assigned before the failure.
      defaultServiceURL = "[error reading iwsclient.properties]";
      e.printStackTrace();
    }
  }

  // get the default service URL
  public static synchronized String getDefaultServiceURL() {
    if (!blnAttemptedPropertyLoad) {
      getDefaultProperties();
    }
    return defaultServiceURL;
  }

  // get the default key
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
   * Method names match case-insensitively and are normalized to their canonical spelling. Null or
   * empty selects "retrieveAnalyzer", and any other name throws, leaving xmethod unchanged.
   */
  public void setMethod(String method) throws Exception {
    if ((method == null) || (method.length() == 0)) {
      xmethod = "retrieveAnalyzer";
    } else {
      String upperMethod = method.toUpperCase(Locale.ENGLISH);
      if ((upperMethod.equals("RETRIEVEANALYZER"))) {
        method = "retrieveAnalyzer";
      } else if ((upperMethod.equals("SAVEANALYZER"))) {
        method = "saveAnalyzer";
      } else {
        throw new Exception("Invalid Method specified.");
      }
      xmethod = method;
    }
  }

  /**
   * Display the contents of the request in printable text format.
   * 
   * @return the request in printable text format
   */
  public String toString() {
    String nl = "\n";
    StringBuffer buffer = new StringBuffer(1000);

    buffer.append("Key=" + key + nl);
    buffer.append("Language=" + lang + nl);
    buffer.append("ProcessTime=" + processTime + nl);

    return buffer.toString();
  }

  // Getters and setters for the properties
  public String getUrlString() {
    return urlString;
  }

  public void setUrlString(String urlString) {
    this.urlString = urlString;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getLang() {
    return lang;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public float getProcessTime() {
    return processTime;
  }

  public void setProcessTime(float processTime) {
    this.processTime = processTime;
  }

  /**
   * Get the result. Used only if the request was successfully invoked.
   * 
   * @return the result
   */
  public GrammarManagementResult getResult() {
    return result;
  }

  /**
   * Get the error string. Used only if the request wasn't successfully invoked.
   * 
   * @return error string
   */
  public String getErrorText() {
    return errorString;
  }

  /**
   * Send the SOAP request to the Intellimetric service, and get back the result.
   * 
   * @throws Exception exception from the call.
   * 
   */
  public void makeCall() throws Exception {
    // Timing starts before the call is built, so processTime includes setup as well as the round
    // trip.
    long timeStart = System.currentTimeMillis();

    Service service = new Service();
    Call call = (Call) service.createCall();
    // The operation name is built from whatever xmethod holds when the call is made.
    QName qn = new QName("urn:Intellimetric-GrammarManagement", xmethod);
    call.setTargetEndpointAddress(new URL(urlString));
    call.setOperationName(qn);
    try {
      /* Register the mapping of the result object */
      Class c = GrammarManagementResult.class;
      QName qn2 = new QName("urn:Intellimetric-GrammarManagement", "GrammarManagementResult");
      Class cls = BeanSerializerFactory.class;
      Class cls2 = BeanDeserializerFactory.class;
      // Each type mapping pairs a Java bean class with its XML name, so the bean factories can
      // serialize the request and rebuild the nested analyzers and rules in the response.
      call.registerTypeMapping(c, qn2, cls, cls2);

      /* Register the mapping of the request object */
      c = GrammarManagementRequest.class;
      qn2 = new QName("urn:Intellimetric-GrammarManagement", "GrammarManagementRequest");
      call.registerTypeMapping(c, qn2, cls, cls2);

      /* Register the mapping of the grammar analyzers */
      c = GrammarAnalyzer.class;
      qn2 = new QName("urn:Intellimetric-GrammarManagement", "GrammarAnalyzer");
      call.registerTypeMapping(c, qn2, cls, cls2);

      /* Register the mapping of the grammar rule classes */
      c = GrammarRule.class;
      qn2 = new QName("urn:Intellimetric-GrammarManagement", "GrammarRule");
      call.registerTypeMapping(c, qn2, cls, cls2);

      // The declared return class lets the invoke result be cast to GrammarManagementResult below.
      call.setReturnClass(GrammarManagementResult.class);
      call.addParameter("req", qn, ParameterMode.IN);

      // The request object itself is sent as the only argument. Success clears any earlier error,
      // so result and errorString are never both set after this method.
      result = (GrammarManagementResult) call.invoke(new Object[] {this});
      errorString = null;
    } catch (Exception e) {
      result = null;
      errorString = e.toString();
    }
    // elapsed time in milliseconds
    processTime = System.currentTimeMillis() - timeStart;
  }

  public String getAnalyzerID() {
    return analyzerID;
  }

  public void setAnalyzerID(String analyzerID) {
    this.analyzerID = analyzerID;
  }

  public int[] getRuleIDs() {
    return ruleIDs;
  }

  public void setRuleIDs(int[] ruleIDs) {
    this.ruleIDs = ruleIDs;
  }
}
