package com.belrinia.iws;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * This class is used to transmit requests to the Intellimetric web service requesting Part of Speech information.  
 */
public class PartOfSpeechRequest {

   /**
    * This field initializer runs on every construction, so the first new PartOfSpeechRequest
    * triggers the property file read.
    */
   private String urlString = getDefaultServiceURL();
   /**
    * As with the other request class, these fields reach the service only through their public
    * getters when Axis serializes this object.
    */
   private String key=getDefaultKey();
   private String studentID,essayText,lang;
   private String unTaggedMarkupText,taggedMarkupText, chunkedMarkupText;
   private String analyzerID, libraryID;
   private int[] activeTagIDs,activeChunkTagIDs;
   private String essayResponseID;
   private int returnEssay=0;
   private float processTime;

   private String errorString;

   private PartOfSpeechResult result;

   /**
    * This static state is independent of IntellimetricRequest's, so both classes may read
    * iwsclient.properties separately and keep their own defaults.
    */
   private static boolean blnAttemptedPropertyLoad=false;
   private static String defaultServiceURL=null;  //will be set on first class construction or first use of getDefaultServiceURL
   private static String defaultKey=null;  //will be set on first class construction or first use of getDefaultKey

   /**
    * This routine reads the configuration file "iwsclient.properties", which should be located
    * in the classpath of the client application - if it exists - and looks for the following values:
    * <LI>defaultPartOfSpeechURL
    * <LI>defaultKey
    * <P>
    * If the file is not found, the corresponding property values are set to empty string ("");
    * values missing from a file that was found are set to null.
    */
   public synchronized static void getDefaultProperties() {
      // The flag is set before reading, so a missing or failing file is never read again for this
      // class.
      blnAttemptedPropertyLoad=true;
      // "" remains only when the file is absent; a found file without defaultPartOfSpeechURL
      // yields null.
      defaultServiceURL="";  //invalid address, but we can tell if they provide their own
      defaultKey=""; //not valid key, but we can tell it was attempted
      try {
         Properties moProperties = new Properties();
         ClassLoader cl = Thread.currentThread().getContextClassLoader();
         InputStream inStream = cl.getResourceAsStream("iwsclient.properties");
         if(inStream != null) {
            try {
               moProperties.load(inStream);
            } finally {
               inStream.close();
            }
            // This reads defaultPartOfSpeechURL, not defaultServiceURL, so one properties file can
            // hold both endpoints while sharing defaultKey.
            defaultServiceURL=moProperties.getProperty("defaultPartOfSpeechURL");
            defaultKey=moProperties.getProperty("defaultKey");
         }
      }
      catch(Exception oException) {
         // Only the URL carries the marker; defaultKey keeps its earlier value.
         defaultServiceURL="[error reading iwsclient.properties]";
         oException.printStackTrace();
      }
   }

   /**
    * This routine returns the default URL for the Intellimetric web service from the
    * iwsclient.properties value, if it was included.
    * <P>
    * @return the default URL for the Intellimetric web service from the
    * iwsclient.properties value, if it was included, or "[error reading iwsclient.properties]"
    * if the file was found but could not be read for some reason, or an empty string ("") if
    * the iwsclient.properties file was not found.
    */
   public synchronized static String getDefaultServiceURL() {
      // A lazy first-use load; the constructor path through the field initializer normally reaches
      // it first.
      if (!blnAttemptedPropertyLoad)  //if this is our first getDefault call
         getDefaultProperties();
      return(defaultServiceURL);
   }

   /**
    * This routine returns the default key for the Intellimetric web service from the
    * iwsclient.properties value, if it was included.
    * <P>
    * @return the default key for the Intellimetric web service from the
    * iwsclient.properties value, if it was included, or ("")
    * if the iwsclient.properties file was not found.
    */
   public synchronized static String getDefaultKey() {
      if (!blnAttemptedPropertyLoad)  //if this is our first getDefault call
         getDefaultProperties();
      return(defaultKey);
   }
      
   /**
    * print a string representation of this object
    * @return a string representation of this object
    */
   public String toString() {
      // The key and the full essay text are printed unmasked, while the tag, markup and analyzer
      // fields are omitted.
      final String nl = "\n";
      StringBuffer sbReturn = new StringBuffer(1000);
      
      sbReturn.append("Key=" + key + nl);
      sbReturn.append("StudentID=" + studentID + nl);
      sbReturn.append("EssayText=" + essayText + nl);
      sbReturn.append("EssayResponseID=" + essayResponseID + nl);
      sbReturn.append("ReturnEssay=" + returnEssay + nl);
      sbReturn.append("Language=" + lang + nl);
      sbReturn.append("ProcessTime=" + processTime + nl);
      return(sbReturn.toString());
   }

   /**
    * This property retrieves the urlString of the web service that will be used to process the request.
    * @return the urlString of the web service that will be used to process the request;  initially
    * set to the default part of speech url from iwsclient.properties.
    */
   public String getUrlString() { return(urlString); }
   /**
    *
    * This property specifies the urlString of the web service that is to be used
    * to process the request.
    * @param value the new URL String end point for the web service that will be used to process the
    * request.
    */
   public void setUrlString(String value) { urlString=value; }

   /**
    * This property retrieves the (provider/password) key which must be passed to the web service to enable results.
    * @return the key which will be submitted to the web service to enable results.
    */
   public String getKey() { return(key); }
   /**
    * This property allows a (provider/password) key to be passed to the web service to enable results
    * (provider-specific).  The service provider can provide testing credentials.
    */
   public void setKey(String value) { key=value; }

   /**
    * This property retrieves the language designation which will be returned with each result.
    */
   public String getLang() { return(lang); }
   /**
    * This property sets the language designation sent to the web service.
    */
   public void setLang(String value) { lang=value; }

   /**
    * This property retrieves the student ID which will be returned with each result.
    */
   public String getStudentID() { return(studentID); }
   /**
    * This property provides the student id to the web service.  It is optional, but it is recommended
    * that the client provide this value.  It will be returned with each result.
    */
   public void setStudentID(String value) { studentID=value; }

   /**
    * This property retrieves the essay response ID which will be returned with each result.
    * This property is optional, but it is recommended that the client provide this value.
    */
   public String getEssayResponseID() { return(essayResponseID); }
   public void setEssayResponseID(String value) { essayResponseID=value; }

   /**
    * This property retrieves the execution time of the web service, in milliseconds.
    * @return the time measured by the client from the start of the request until the
    * response was received.  Includes transport overhead; in effect, it is a measure of the latency of the request as
    * seen by the client.
    */
   public float getProcessTime() { return(processTime); }
   /**
    * This property allows the request processing time to be set.
    */
   public void setProcessTime(float value) { processTime=value; }

   /**
    * This property retrieves the essay text which will be returned with each result if the
    * returnEssay property has been set to 1.
    */
   public String getEssayText() { return(essayText); }
   /**
    * This property passes the essay text to the web service for scoring.
    */
   public void setEssayText(String value) { essayText=value; }

   /**
    * This property retrieves the action that will be taken with the essay text.
    */
   public int getReturnEssay() { return(returnEssay); }
   /**
    * This property signals that the text, if *not* returned (i.e. a value of 0 is passed in)
    * it will not be returned by the web service.  This can be used for large amounts of text to
    * eliminate both the need to transport the essay text over the wire twice, as well as the
    * overhead in parsing what could be very large stack of text processed by the web service.
    * However, if returnEssay=0, the result *will not* reflect an echoed copy of the essay text.
    */
   public void setReturnEssay(int value) { returnEssay=value; }

   /**
    * This returns the result object from the previous method call if the the call was
    * successful, or null if it was not.  If the returned value for ResultCode is not 'OK',
    * try getErrorText() to get an exception message.
    * @return the result object from the previous call.  Will return null if a call
    * has not been made, or if previous request threw an exception.
    */
   public PartOfSpeechResult getResult() { return(result); }

   /**
    * This returns the exception message from the previous method call if the the call was
    * ***not*** successful, or null if it was;  calling this property prior to calling a
    * web service method, or after a successful web service call will return null.
    * @return the exception message from the previous call.  Will return null if a call
    * has not been made, or if previous request did not throw an exception.
    */
   public String getErrorText() { return(errorString); }

   /**
    * @return the analyzerID
    */
   public String getAnalyzerID() {
      return analyzerID;
   }

   /**
    * @param analyzerID the analyzerID to set
    */
   public void setAnalyzerID(String analyzerID) {
      this.analyzerID = analyzerID;
   }

   /**
    * @return the libraryID
    */
   public String getTagLibraryID() {
      // The bean property name is tagLibraryID although the field is libraryID, so serialization
      // uses the getter's name.
      return libraryID;
   }

   /**
    * @param libraryID the libraryID to set
    */
   public void setTagLibraryID(String libraryID) {
      // This is paired with getTagLibraryID so the bean has a read/write tagLibraryID property.
      this.libraryID = libraryID;
   }

   /**
    * @return the activeTagIDs
    */
   public int[] getActiveTagIDs() {
      // The array is returned, not copied, so changes by the caller affect the next request.
      return activeTagIDs;
   }

   /**
    * @param activeTagIDs the activeTagIDs to set
    */
   public void setActiveTagIDs(int[] activeTagIDs) {
      // The caller's array is stored by reference.
      this.activeTagIDs = activeTagIDs;
   }

   /**
    * @return the activeChunkTagIDs
    */
   public int[] getActiveChunkTagIDs() {
      return activeChunkTagIDs;
   }

   /**
    * @param activeChunkTagIDs the activeChunkTagIDs to set
    */
   public void setActiveChunkTagIDs(int[] activeChunkTagIDs) {
      this.activeChunkTagIDs = activeChunkTagIDs;
   }

   /**
    * @return the taggedMarkupText
    */
   public String getTaggedMarkupText() {
      return taggedMarkupText;
   }

   /**
    * @param taggedMarkupText the taggedMarkupText to set
    */
   public void setTaggedMarkupText(String taggedMarkupText) {
      this.taggedMarkupText = taggedMarkupText;
   }

   /**
    * @return the unTaggedMarkupText
    */
   public String getUnTaggedMarkupText() {
      return unTaggedMarkupText;
   }

   /**
    * @param unTaggedMarkupText the unTaggedMarkupText to set
    */
   public void setUnTaggedMarkupText(String unTaggedMarkupText) {
      this.unTaggedMarkupText = unTaggedMarkupText;
   }

   /**
    * @return the chunkedMarkupText
    */
   public String getChunkedMarkupText() {
      return chunkedMarkupText;
   }

   /**
    * @param chunkedMarkupText the chunkedMarkupText to set
    */
   public void setChunkedMarkupText(String chunkedMarkupText) {
      this.chunkedMarkupText = chunkedMarkupText;
   }

   /**
    * This method makes a call to the web service, and sets the properties
    * associated with the result present in this request object.
    * <P>
    * Note:  This code is sufficiently generic that it *should* be possible to paste this code
    * into any similar IntellimetricRequest-like classes, provide new classes
    * names for the request and result objects, and have a functioning client.  If it doesn't
    * work as-is for you, please read the inline comments describing the processing in this
    * routine.
    * <P>
    * @import java.net.*,org.apache.axis.client.*,javax.xml.namespace.QName,
    * org.apache.axis.encoding.ser.BeanSerializerFactory,
    * org.apache.axis.encoding.ser.BeanDeserializerFactory
    */
   public void makeCall() throws Exception {
      // Timing covers service setup as well as the round trip.
      long startProcessTime = System.currentTimeMillis();

      //first, construct the service object
      Service service = new Service();

      //boilerplate code start - makes call
      Call call = (Call)service.createCall();
      //this is a qualified method; the first parameter is a namespace, not a server!
      QName qualifiedMethodName = new QName("urn:Intellimetric-PartOfSpeech", "getPartOfSpeech");
      //set the endpoint
      call.setTargetEndpointAddress(new URL(urlString));
      //set the method name for call object
      call.setOperationName(qualifiedMethodName);
      //boilerplate end

      try {
         //setting our return class and its type mapping is necessary for manipulation of the object
         //as part of the result;  otherwise, what should be an object with multiple values is merely
         //a hashtable with no methods, so the result object values are inaccessible.
         //--------------------------------------
         //boilerplate code start - user modifiable: the following lines of code must be modifiable
         //to reflect the class name of the return type, and the packages the serializers will
         //use for the return type, e.g. "org.apache.axis.encoding.ser.BeanSerializerFactory" and
         //"org.apache.axis.encoding.ser.BeanDeserializerFactory"
         //the return class must be one which *is not* an array of objects.
         Class tmpClass = PartOfSpeechResult.class;
         // The qualified names use their own namespace, distinct from "urn:Intellimetric", and
         // must match the names the part-of-speech service uses.
         QName returnQualifiedClassName = new QName("urn:Intellimetric-PartOfSpeech","PartOfSpeechResult");
         Class clsSerializerFactory = BeanSerializerFactory.class;
         Class clsDeserializerFactory = BeanDeserializerFactory.class;
         // Bean factories bind result elements to the result's public setters.
         call.registerTypeMapping(tmpClass,returnQualifiedClassName,clsSerializerFactory,clsDeserializerFactory);

         //the request class must be registered as well
         tmpClass = PartOfSpeechRequest.class;
         QName requestQualifiedClassName = new QName("urn:Intellimetric-PartOfSpeech","PartOfSpeechRequest");
         // The request is registered so this object can be sent as a structured bean.
         call.registerTypeMapping(tmpClass,requestQualifiedClassName,clsSerializerFactory,clsDeserializerFactory);

         //Add return type
         tmpClass = PartOfSpeechResult.class;
         // A single result object is expected; the cast at invoke relies on this class.
         call.setReturnClass(tmpClass);
         //boilerplate code end - user modifiable
         //--------------------------------------

         //boilerplate code start - this the parameter namespace and object type
         //the name of the parameter (first parameter) need not match the name in the service,
         //but it is recommended so life doesn't get too confusing for maintenance programmers.
         call.addParameter("ireq", qualifiedMethodName, ParameterMode.IN);
         //boilerplate end

         //boilerplate code start - invokes service, depending on user's choice of url
         //this call (shown below) *must* cast the result to the type of the return value.
         //the "this" passed into the "ireq" parameter is the PartOfSpeechRequest object instance filled out
         //by the user with the message values.
         result = (PartOfSpeechResult) call.invoke(new Object[]{this});
         //boilerplate end
         //--------------------------------------
         //--------------------------------------

         errorString=null;
      }
      catch (Exception oException) {
         // Unlike a malformed URL, which throws before the try, service failures are caught and
         // reported through getErrorText with a null result.
         result = null;
         // Only the exception's text survives; the stack trace is discarded.
         errorString=oException.toString();
      }

      // This is stored as float milliseconds for both success and caught failure; e.g. 1000 to
      // 1400 gives 400.0.
      processTime = System.currentTimeMillis() - startProcessTime;
         
   }

}
