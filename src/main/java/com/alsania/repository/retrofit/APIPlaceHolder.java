/*
 * Declares the HTTP endpoints of a school-portal server as a Retrofit service interface; Retrofit
 * builds a runtime proxy from it, so no method has a body. Most methods send a GET to a path
 * resolved against the base URL of the Retrofit instance that created the proxy, with every
 * argument sent as a named query parameter. Each returns a Call whose JSON body is parsed into a
 * Gson JsonElement, which the caller then reads. Two methods send multipart POST bodies with a
 * file part, and four take a full URL in place of a fixed path. The interface holds no state; a
 * Call runs once through execute or enqueue and must be cloned to be sent again.
 */
package com.alsania.repository.retrofit;

import com.google.gson.JsonElement;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every method returns Call<JsonElement>, so the Retrofit instance needs a converter that can
 * produce a JsonElement, such as the Gson converter. Without one, Retrofit has no built-in
 * converter for that type and invoking a method throws. None of the paths starts with a slash, so
 * each is appended to the path of the base URL, which Retrofit requires to end in '/'.
 */
public interface APIPlaceHolder {

    /**
     * Sends the three values as SchoolCode, sUsername and sPassword query parameters. Retrofit
     * percent-encodes each value, so characters such as & or = inside a password cannot split the
     * query string.
     */
    @GET("UserRegister")
    Call<JsonElement> loginResponse(
            @Query("SchoolCode") String schoolCode,
            @Query("sUsername") String sUsername,
            @Query("sPassword") String sPassword
    );

    /**
     * Takes the same three arguments in the same order as loginResponse and differs only in the
     * path, so a caller can switch between the two without changing its arguments.
     */
    @GET("UserRegisterWithSiblings")
    Call<JsonElement> loginSiblingsResponse(
            @Query("SchoolCode") String schoolCode,
            @Query("sUsername") String sUsername,
            @Query("sPassword") String sPassword
    );

    @GET("GetStudentdetails")
    Call<JsonElement> studentDetailsResponse(
            @Query("SchoolCode") String schoolCode,
            @Query("MobileNo") String MobileNo
    );

    @GET("GetNotificationwithlimit")
    Call<JsonElement> getNotification(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String classId,
            @Query("StudentID") String studentID,
            @Query("Limit") String Limit,
            @Query("Categoery") String Categoery);

    /**
     * All six keys are named query parameters, so their order in the URL does not matter to the
     * server. Callers still pass the arguments by position, though, and reordering these
     * same-typed String parameters would silently swap values at every call site.
     */
    @GET("UpdateNotificationStatus")
    Call<JsonElement> updateNotificationStatus(
            @Query("SchoolCode") String schoolCode,
            @Query("Studentid") String Studentid,
            @Query("Notificationid") String Notificationid,
            @Query("Type") String Type,
            @Query("AYear") String AYear,
            @Query("Sentid") String Sentid);

    /**
     * Has the same parameter list and keys as getNotification but targets a different path, so the
     * same caller values can be reused.
     */
    @GET("GetVoiceCallwithlimit")
    Call<JsonElement> getVoiceCall(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String classId,
            @Query("StudentID") String studentID,
            @Query("Limit") String Limit,
            @Query("Categoery") String Categoery);

    /**
     * PrevSyncDate is a plain String, and this interface sets no date format; the caller must
     * format the value the way the server expects.
     */
    @GET("GetCurrentDateVoiceMessages")
    Call<JsonElement> getVoiceMessages(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String classId,
            @Query("PrevSyncDate") String PrevSyncDate,
            @Query("StudentID") String studentID);

    /**
     * Sends eight string keys. A caller can pass null for DeletedReason and DeletedUserId to leave
     * those keys out of the URL entirely.
     */
    @GET("UpdateVoicecallStatus")
    Call<JsonElement> updateVoiceCall(
            @Query("SchoolCode") String schoolCode,
            @Query("PersonId") String PersonId,
            @Query("RequestType") String RequestType,
            @Query("SentId") String SentId,
            @Query("VoiceCallDate") String VoiceCallDate,
            @Query("SMSID") String SMSID,
            @Query("DeletedReason") String DeletedReason,
            @Query("DeletedUserId") String DeletedUserId);

    /**
     * IsStaff is a String flag, not a boolean, so the exact text the caller supplies is sent as
     * is.
     */
    @GET("ViewCircular")
    Call<JsonElement> getCirculars(
            @Query("SchoolCode") String schoolCode,
            @Query("IsStaff") String IsStaff,
            @Query("ClassId") String ClassId,
            @Query("CircularDate") String CircularDate);

    /**
     * Inserts StudentId between ClassId and CircularDate compared with getCirculars. Retrofit
     * appends query keys in parameter order, so the keys appear in the URL in this same order.
     */
    @GET("ViewCircularnew ")
    Call<JsonElement> getCircularsNew(
            @Query("SchoolCode") String schoolCode,
            @Query("IsStaff") String IsStaff,
            @Query("ClassId") String ClassId,
            @Query("StudentId") String StudentId,
            @Query("CircularDate") String CircularDate);
            
    /**
     * RStudentId and RDate are the keys the server reads for this path; other endpoints name the
     * same kind of value differently.
     */
    @GET("ViewRemark")
    Call<JsonElement> getRemarks(
            @Query("SchoolCode") String schoolCode,
            @Query("RStudentId") String RStudentId,
            @Query("RDate") String RDate);
            
       /**
        * Sends only two keys, so the reply's date range is set by the server and not by this
        * request.
        */
       @GET("GetAttendance")
    Call<JsonElement> getAttendanceDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId);
            
    /**
     * This two-argument getCertificates goes to LoadCertificates. The one-argument overload
     * further down goes to a different path.
     */
    @GET("LoadCertificates")
    Call<JsonElement> getCertificates(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String ClassId);
            
          /**
           * This and the next method share one name. Java picks the overload by argument count:
           * two Strings send a request to GetFeeDueAcyear, and three send it to
           * GetFeeDueAcademicyear. Retrofit reads only the annotations on the overload that was
           * actually called.
           */
          @GET("GetFeeDueAcyear")
    Call<JsonElement> getFeeDueAcademicYear(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId);

          /**
           * The three-argument overload adds StudentGradeCategory and calls a different path from
           * the two-argument one.
           */
          @GET("GetFeeDueAcademicyear")
    Call<JsonElement> getFeeDueAcademicYear(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("StudentGradeCategory") String StudentGradeCategory);
            
    @GET("GetStudentAcademicYearDetails")
    Call<JsonElement> getStudentAcYearDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId);

    /**
     * Takes only the school and student, so the year filter is passed later to
     * getStudentFeePaidDetails as Academicyear.
     */
    @GET("GetStudentFeePaidACYear")
    Call<JsonElement> getStudentFeePaidACYear(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId);
            
       /**
        * Academicyear is free text here; the caller must send the same form of year string that
        * the server returned elsewhere.
        */
       @GET("GetStudentFeePaidDetails")
    Call<JsonElement> getStudentFeePaidDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("Academicyear") String Academicyear);
            
         /**
          * The method name and the path differ (GetClassPaymentdetails), so search by path when
          * matching this call to server logs.
          */
         @GET("GetClassPaymentdetails")
    Call<JsonElement> getPaymentGatewayDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("Acyear") String Acyear,
            @Query("ClassId") String ClassId);
            
          /**
           * BoardingId and VehicleId are primitive ints, turned into text with String.valueOf (12
           * becomes "12"). Because primitives can never be null, these two keys are always sent,
           * unlike the String keys.
           */
          @GET("InsertTrsInfo")
    Call<JsonElement> insertTransportInfo(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("BoardingId") int BoardingId,
            @Query("VehicleId") int VehicleId,
            @Query("Direction") String Direction);
            
           /**
            * A one-argument getCertificates. Java resolves by argument count: a single String goes
            * to ViewStudentDetails, while two Strings go to LoadCertificates.
            */
           @GET("ViewStudentDetails")
    Call<JsonElement> getCertificates(
            @Query("SchoolCode") String schoolCode);
            
         /**
          * HomeworkDate is a caller-formatted String sent with ClassId. Compare getAllHomeWorks,
          * which sends the same keys to a different path.
          */
         @GET("GetHomework")
    Call<JsonElement> getHomeWorks(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String ClassId,
            @Query("HomeworkDate") String HomeworkDate);
            
         @GET("GetTimeTable")
    Call<JsonElement> getClassTimetable(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String ClassId);
            
          /**
           * IsActivity is sent as whatever text the caller gives, so both the caller and the
           * server must agree on its values.
           */
          @GET("GetCBSEExamAllTimeTable")
    Call<JsonElement> getCBSEExamTimetable(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String ClassId,
            @Query("IsActivity") String IsActivity);
            
          @GET("ImportantMessage")
    Call<JsonElement> getFlashNews(
            @Query("SchoolCode") String schoolCode,
            @Query("ClassId") String ClassId);
            
        /**
         * Sends the same IsActivity flag as the timetable call, keyed by StudentId rather than
         * ClassId.
         */
        @GET("GetAllExamMarks")
    Call<JsonElement> getExamMarks(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("IsActivity") String IsActivity);
        
        /**
         * Sends both the selected from/to values and their indexes as separate string keys, nine
         * in all. A null in any one of them drops only that key and leaves the others.
         */
        @GET("GetFrequency")
    Call<JsonElement> getFrequencyAndHead(
            @Query("SchoolCode") String schoolCode,
            @Query("Acyear") String Acyear,
            @Query("StudentId") String StudentId,
            @Query("ClassId") String ClassId,
            @Query("SelectedFromFrequency") String SelectedFromFrequency,
            @Query("SelectedToFrequency") String SelectedToFrequency,
            @Query("SelectIndexFromFrequency") String SelectIndexFromFrequency,
            @Query("SelectIndexToFrequency") String SelectIndexToFrequency,
            @Query("IsFrequency") String IsFrequency);        

        @GET("GetStudentFrequencyDetails")
    Call<JsonElement> getAllFrequencys(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId);
        
        /**
         * Takes the same three arguments as getStudentFeePaidDetails but goes to the receipt-wise
         * path, so the reply is shaped differently for the same inputs.
         */
        @GET("GetReceiptWiseStudentFeePaidDetails")
    Call<JsonElement> getStudentHeadWiseFeePaidDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("Academicyear") String Academicyear);
        
        /**
         * HeadId and FrequencyId are Strings, so the caller decides how several ids, if sent, are
         * joined into one value.
         */
        @GET("GetHeadWiseFeeStructure")
    Call<JsonElement> getFeeStructure(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("ClassId") String ClassId,
            @Query("FrequencyId") String FrequencyId,
            @Query("Acyear") String Acyear,
            @Query("HeadId") String HeadId);
            
        /**
         * Despite its name, this is a GET, and all nine values travel in the query string.
         * TotalCollection is a String, so the caller controls decimal formatting, e.g. "1500.00".
         */
        @GET("CollectFee")
    Call<JsonElement> postFeeCollectionDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentClassId") String StudentClassId,
            @Query("StudentId") String StudentId,
            @Query("Acyear") String Acyear,
            @Query("AcyearId") String AcyearId,
            @Query("FrequencyId") String FrequencyId,
            @Query("TotalCollection") String TotalCollection,
            @Query("Orderid") String Orderid,
            @Query("PayuMoneyId") String PayuMoneyId);
            
          /**
           * This method and the next share a name and differ only in the type of Amount. A Double,
           * or a primitive double that is autoboxed, binds here and is sent using Double.toString:
           * 1500 becomes "1500.0" and 10000000.0 becomes "1.0E7". Passing a bare null for Amount
           * does not compile, because both overloads match.
           */
          @GET("UpdateonlineTranaction")
    Call<JsonElement> getUpdateonlineTrancation(
            @Query("SchoolCode") String schoolCode,
            @Query("Merchantid") String Merchantid,
            @Query("Studentid") String Studentid,
            @Query("Classid") String Classid,
            @Query("Frequencyid") String Frequencyid,
            @Query("Amount") Double Amount,
            @Query("Referenceid") String Referenceid,
            @Query("Transactiondate") String Transactiondate,
            @Query("TransactionStatus") String TransactionStatus,
            @Query("Academicyear") String Academicyear,
            @Query("Paymentgateway") String Paymentgateway,
            @Query("IsUpdate") String IsUpdate);
            
          /**
           * The String-Amount overload sends the amount text exactly as given, so "1500" stays
           * "1500". The other eleven keys are the same as in the Double version.
           */
          @GET("UpdateonlineTranaction")
    Call<JsonElement> getUpdateonlineTrancation(
            @Query("SchoolCode") String schoolCode,
            @Query("Merchantid") String Merchantid,
            @Query("Studentid") String Studentid,
            @Query("Classid") String Classid,
            @Query("Frequencyid") String Frequencyid,
            @Query("Amount") String Amount,
            @Query("Referenceid") String Referenceid,
            @Query("Transactiondate") String Transactiondate,
            @Query("TransactionStatus") String TransactionStatus,
            @Query("Academicyear") String Academicyear,
            @Query("Paymentgateway") String Paymentgateway,
            @Query("IsUpdate") String IsUpdate);
            
         /**
          * PID is sent as a String, alongside the same fee keys used by getFeeStructure.
          */
         @GET("GetAtomMultiHeadFeeDetails")
    Call<JsonElement> getAtomMultiProductInfo(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("Acyear") String Acyear,
            @Query("FrequencyId") String FrequencyId,
            @Query("ClassId") String ClassId,
            @Query("PID") String PID
           );
           
      /**
       * Adds Head and IsDisc to the keys of getAtomMultiProductInfo and sends them to a separate
       * path.
       */
      @GET("GetAtomMultiHeadFeeDetailsNew")
    Call<JsonElement> getAtomMultiProductInfoNew(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentId") String StudentId,
            @Query("Acyear") String Acyear,
            @Query("FrequencyId") String FrequencyId,
            @Query("ClassId") String ClassId,
            @Query("PID") String PID,
            @Query("Head") String Head,
            @Query("IsDisc") String IsDisc
           );
        
         /**
          * RoleId and MobilePasswordUpdate are String flags whose accepted values are set by the
          * server.
          */
         @GET("ChangePassword")
    Call<JsonElement> getChangePasswordRequest(
            @Query("SchoolCode") String SchoolCode,
            @Query("UserId") String UserId,
            @Query("Password") String Password,
            @Query("RoleId") String RoleId,
            @Query("MobilePasswordUpdate") String MobilePasswordUpdate
            );  
            
          /**
           * Maps to SaveUserName despite the method name. Studentid and IsnNewRegister are ints,
           * so they are always present in the URL.
           */
          @GET("SaveUserName")
    Call<JsonElement> changePassword(
            @Query("SchoolCode") String SchoolCode,
            @Query("Studentid") int Studentid,
            @Query("Username") String Username,
            @Query("Password") String Password,
            @Query("IsnNewRegister") int IsnNewRegister
            );
            
          /**
           * The path starts with a lowercase letter, unlike its neighbours. It must match the
           * server exactly, since the path segment is sent as written.
           */
          @GET("getTransportDetails")
    Call<JsonElement> getTransportDetails(
            @Query("SchoolCode") String SchoolCode,
            @Query("Admissno") String Admissno
           );
            
          /**
           * Sends only SchoolCode.
           */
          @GET("GetRoutePlaces")
    Call<JsonElement> getTrsRoot(
            @Query("SchoolCode") String SchoolCode
           );
           
        /**
         * Shares no state with getTrsRoot, so any link between a route list and this RouteId is
         * made by the caller.
         */
        @GET("GetBoardingsPlaces")
    Call<JsonElement> getBoardingPlace(
            @Query("SchoolCode") String SchoolCode,
            @Query("RouteId") String RouteId
           );
        
        /**
         * ClassID and StudentID are written in capitals here. Query keys are case-sensitive text,
         * so each endpoint keeps the exact casing the server reads.
         */
        @GET("GetOutPass")
    Call<JsonElement> getGatePass(
            @Query("SchoolCode") String SchoolCode,
            @Query("ClassID") String ClassID,
            @Query("StudentID") String StudentID
           );
           
        /**
         * Has no parameters, so the request is just the path appended to the base URL with no
         * query string.
         */
        @GET("GetServerDateandTime")
    Call<JsonElement> getServerDateTime();
    
        /**
         * Sends SchoolCode and StudentId only.
         */
        @GET("GetLastLoginDate")
    Call<JsonElement> getLastLoginStatus(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId
           );
    
        /**
         * Sends its student key as lowercase studentid, unlike most other endpoints, which use
         * StudentId or Studentid.
         */
        @GET("getStudentAppointmentRequest")
    Call<JsonElement> getStudnetAppiontmentRequests(@Query("SchoolCode") String schoolCode,@Query("studentid") String studentid,
    @Query("Category") String Category
           );
   
        /**
         * Sends eight string keys. Leaving Appointmentid or RejectedDesc null drops those keys, so
         * the same method can send both a new request and an update.
         */
        @GET("AppointmentRequest")
    Call<JsonElement> appointmentRequest(@Query("SchoolCode") String schoolCode,@Query("studentid") String studentid,
    @Query("Date") String Date,@Query("Description") String Description,@Query("Appointmentid") String Appointmentid,
            @Query("RejectedDesc") String RejectedDesc, @Query("status") String status, @Query("Category") String Category
           );
           
          /**
           * Sends the three keys SchoolCode, Studentid and Requestid.
           */
          @GET("UpdateRequestStatus")
    Call<JsonElement> updateRequestStatus(@Query("SchoolCode") String schoolCode,@Query("Studentid") String Studentid,
           @Query("Requestid") String Requestid);
    
        /**
         * Type and Role are primitive ints, so both keys are always sent.
         */
        @GET("GetGrievance")
    Call<JsonElement> getGrievances(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId,
           @Query("Type") int Type,@Query("Role") int Role);
           
        /**
         * Sends only SchoolCode.
         */
        @GET("GetGrievanceCategory")
    Call<JsonElement> getGrievanceCategory(@Query("SchoolCode") String schoolCode);

    @Multipart
    @POST("SaveGrievance")
    Call<JsonElement> submitGrievanceRequest(
            @Part("SchoolCode") RequestBody Schoolcode,
            @Part("StudentId") RequestBody StudentId,
            @Part("Type") RequestBody Type,
            @Part("Category") RequestBody Category,
            @Part("Description") RequestBody Description,
            @Part("Priority") RequestBody Priority,
            @Part("SentUserId") RequestBody SentUserId,
            @Part("UserName") RequestBody UserName,
            @Part MultipartBody.Part attachment
    );
           
        /**
         * Rating is a String, so the caller decides its format; Comment is percent-encoded into
         * the URL like any other value.
         */
        @GET("UpdateFeedBack")
    Call<JsonElement> updateParentCommnet(@Query("SchoolCode") String schoolCode,@Query("ID") String ID,
           @Query("Rating") String Rating,@Query("Comment") String Comment);
           
        /**
         * Sends the same Categoery key spelling used by the notification calls, plus IsStaff.
         */
        @GET("GetNoticeBoardData")
    Call<JsonElement> getNoticeBoardData(@Query("SchoolCode") String schoolCode,@Query("ClassId") String ClassId,
           @Query("StudentID") String StudentID,@Query("IsStaff") String IsStaff,@Query("Categoery") String Categoery );
         
         /**
          * Sends only SchoolCode.
          */
         @GET("GetNewAppDetails")
    Call<JsonElement> getAlertPopupMessage(@Query("SchoolCode") String schoolCode);
           
         /**
          * Sends only SchoolCode.
          */
         @GET("GetSchoolMediaLink")
    Call<JsonElement> getSocialMedia(@Query("SchoolCode") String schoolCode);
           
          /**
           * Sends SchoolCode, StudentId and Acyear.
           */
          @GET("GetActivityHeads")
    Call<JsonElement> getActivityHeads(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId,
           @Query("Acyear") String Acyear);
           
           /**
            * Maps to SaveFeeStructure. It sends a write through a GET, with all five values in the
            * query string.
            */
           @GET("SaveFeeStructure")
    Call<JsonElement> saveActivityFeeHeads(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId,
           @Query("HeadId") String HeadId,@Query("ClassId") String ClassId,@Query("Acyear") String Acyear);
           
           /**
            * Sends SchoolCode and Classid.
            */
           @GET("GetAllExamName")
    Call<JsonElement> getExamsForSyllabus(@Query("SchoolCode") String schoolCode,
           @Query("Classid") String Classid);
           
            /**
             * Groupid is a caller-supplied String sent alongside the class and student keys.
             */
            @GET("GetExamSyllabus")
    Call<JsonElement> getExamSyllabus(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId,
           @Query("Classid") String Classid,@Query("Groupid") String Groupid);
           
           /**
            * Takes no student key, only the school and year.
            */
           @GET("GetHeadWiseMarginAmount")
    Call<JsonElement> getHeadWiseMarginAmount(@Query("SchoolCode") String schoolCode,
           @Query("Acyear") String Acyear);
           
         /**
          * The only keyed call that sends no SchoolCode; it sends only Package.
          */
         @GET("GetPackageDetails")
    Call<JsonElement> getAlertCommonPopupMessage(
           @Query("Package") String Package);
           
          /**
           * Both EmailId and MobileNo go in one request. A null for either drops that key, leaving
           * the other.
           */
          @GET("UpdateEmailandPhone")
    Call<JsonElement> updateEmailPhoneNumber(@Query("SchoolCode") String schoolCode, @Query("StudentId") String StudentId,
           @Query("EmailId") String EmailId, @Query("MobileNo") String MobileNo);
          
         /**
          * The Java parameter is StudentId, but the key sent is Studentid, because only the
          * annotation text reaches the server.
          */
         @GET("GetSelectedProfileFields")
    Call<JsonElement> getProfileFieldsToUpdate(@Query("SchoolCode") String schoolCode,@Query("Studentid") String StudentId);
         
         /**
          * Maps to UpdateStudentProfileVerifyStatus despite the get prefix on the method name.
          */
         @GET("UpdateStudentProfileVerifyStatus")
    Call<JsonElement> getStudentProfileVerifyStatus(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId);
         
         /**
          * Date is a caller-formatted String.
          */
         @GET("GetVideoMeetDetails")
    Call<JsonElement> getOnlineClasses(@Query("SchoolCode") String schoolCode,@Query("Date") String Date, @Query("ClassId") String ClassId);
         
          /**
           * Sends five string keys, including ExamId and FrequencyId.
           */
          @GET("DownloadAdmitCard")
    Call<JsonElement> downloadAdmitCard(@Query("SchoolCode") String schoolCode,@Query("Studentid") String Studentid
           ,@Query("ClassId") String ClassId,@Query("ExamId") String ExamId,@Query("FrequencyId") String FrequencyId);
           
         /**
          * Action is a free String, so the caller decides which operation the server performs on
          * the ID card.
          */
         @GET("DownloadIDCard")
    Call<JsonElement> getDigitalIdCard(@Query("SchoolCode") String schoolCode,@Query("Studentid") String Studentid
           ,@Query("AcYear") String AcYear,@Query("Action") String Action);
           
        /**
         * Takes the same nine keys as postFeeCollectionDetails but sends them to
         * CollectFeeOnlinePayment.
         */
        @GET("CollectFeeOnlinePayment")
    Call<JsonElement> collectionFeeDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentClassId") String StudentClassId,
            @Query("StudentId") String StudentId,
            @Query("Acyear") String Acyear,
            @Query("AcyearId") String AcyearId,
            @Query("FrequencyId") String FrequencyId,
            @Query("TotalCollection") String TotalCollection,
            @Query("Orderid") String Orderid,
            @Query("PayuMoneyId") String PayuMoneyId);
            
          /**
           * Adds Editefeedetails to the nine keys of collectionFeeDetails and goes to the plural
           * path CollectFeesOnlinePayment. The two methods have different names, so there is no
           * overload ambiguity.
           */
          @GET("CollectFeesOnlinePayment")
    Call<JsonElement> collectionFeesDetails(
            @Query("SchoolCode") String schoolCode,
            @Query("StudentClassId") String StudentClassId,
            @Query("StudentId") String StudentId,
            @Query("Acyear") String Acyear,
            @Query("AcyearId") String AcyearId,
            @Query("FrequencyId") String FrequencyId,
            @Query("TotalCollection") String TotalCollection,
            @Query("Orderid") String Orderid,
            @Query("PayuMoneyId") String PayuMoneyId,
            @Query("Editefeedetails") String Editefeedetails);
            
         @GET
    Call<JsonElement> getDrawings(@Url String drawingURL);
    
        @GET
    Call<JsonElement> getMySheet(@Url String mySheetURL);
    
          @GET
    Call<JsonElement> getJokes(@Url String jokesURL);
        
        @GET
    Call<JsonElement> getLatestNews(@Url String latestNewsURL);
    
        /**
         * Amount and HeadId are Strings here, so a partial payment amount keeps the exact text the
         * caller supplies.
         */
        @GET("GetAtomMultiHeadPartialFeeDetails")
    Call<JsonElement> getPartialMultiHead(@Query("SchoolCode") String SchoolCode,
    @Query("StudentId") String StudentId,
    @Query("Acyear") String Acyear,
    @Query("Amount") String Amount,
    @Query("HeadId") String HeadId,
    @Query("ClassId") String ClassId,
    @Query("PID") String PID);
    
          /**
           * Adds IsPartial, sHead and sAmount to the keys of the full-transaction update. Every
           * amount is a String, sent exactly as written.
           */
          @GET("UpdatePartialonlineTranaction")
    Call<JsonElement> updatePartialTrancation(
            @Query("SchoolCode") String schoolCode,
            @Query("Merchantid") String Merchantid,
            @Query("Studentid") String Studentid,
            @Query("Classid") String Classid,
            @Query("Frequencyid") String Frequencyid,
            @Query("Amount") String Amount,
            @Query("Referenceid") String Referenceid,
            @Query("Transactiondate") String Transactiondate,
            @Query("TransactionStatus") String TransactionStatus,
            @Query("Academicyear") String Academicyear,
            @Query("Paymentgateway") String Paymentgateway,
            @Query("IsUpdate") String IsUpdate,
            @Query("IsPartial") String IsPartial,
            @Query("sHead") String sHead,
            @Query("sAmount") String sAmount
            );
            
          /**
           * The same path and keys as updatePartialTrancation, but Amount and sAmount are Doubles,
           * sent using Double.toString (250 becomes "250.0"). The plural method name keeps it from
           * being an overload.
           */
          @GET("UpdatePartialonlineTranaction")
    Call<JsonElement> updatePartialTrancations(
            @Query("SchoolCode") String schoolCode,
            @Query("Merchantid") String Merchantid,
            @Query("Studentid") String Studentid,
            @Query("Classid") String Classid,
            @Query("Frequencyid") String Frequencyid,
            @Query("Amount") Double Amount,
            @Query("Referenceid") String Referenceid,
            @Query("Transactiondate") String Transactiondate,
            @Query("TransactionStatus") String TransactionStatus,
            @Query("Academicyear") String Academicyear,
            @Query("Paymentgateway") String Paymentgateway,
            @Query("IsUpdate") String IsUpdate,
            @Query("IsPartial") String IsPartial,
            @Query("sHead") String sHead,
            @Query("sAmount") Double sAmount
            );
            
           /**
            * Sends the same three keys as getExamMarks to a different path.
            */
           @GET("GetExamMarksAllComponent")
    Call<JsonElement> getExamMarksForHolyAngelsCBSE(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,
    @Query("IsActivity") String IsActivity
            );
            
           /**
            * Sends the same three keys as getExamMarks to another path.
            */
           @GET("GetAllExamMarksSTJOSSLM")
    Call<JsonElement> getExamMarksForStJosephSalem(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,
    @Query("IsActivity") String IsActivity
            );
            
            /**
             * Adds AcademicYear to the exam-mark keys so that one year can be selected.
             */
            @GET("GetStudentAllExamMarksDetails")
    Call<JsonElement> getExamMarksYearWise(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,
    @Query("AcademicYear") String AcademicYear,
    @Query("IsActivity") String IsActivity
            );
            
            /**
             * Sends the same keys as getHomeWorks to the GetAllHomework path.
             */
            @GET("GetAllHomework")
    Call<JsonElement> getAllHomeWorks(@Query("SchoolCode") String schoolCode,
    @Query("ClassId") String ClassId,
    @Query("HomeworkDate") String HomeworkDate
            );
            
        /**
         * The Java parameter ClassId is sent as key Classid; Type and Month are caller-formatted
         * Strings.
         */
        @GET("GetLessonPlanData")
    Call<JsonElement> getLessonPlan(@Query("SchoolCode") String schoolCode,
    @Query("Classid") String ClassId,
    @Query("Type") String Type,
    @Query("Month") String Month
            );
    
    /**
     * Has the same parameters and keys as getLessonPlan but targets GetWeeklyPlanData.
     */
    @GET("GetWeeklyPlanData")
    Call<JsonElement> getWeeklyPlan(@Query("SchoolCode") String schoolCode,
    @Query("Classid") String ClassId,
    @Query("Type") String Type,
    @Query("Month") String Month
            );
    
    /**
     * The key limit is lowercase, while other calls use Limit; the server receives the annotation
     * text exactly.
     */
    @GET("ViewHomeWorkImage")
    Call<JsonElement> getAllHomeWorksImages(@Query("SchoolCode") String schoolCode,
    @Query("StaffId") String StaffId,
    @Query("HomeworkDate") String HomeworkDate,
    @Query("ClassId") String ClassId,
    @Query("Category") String Category,
    @Query("limit") String limit, @Query("Type") String Type
            );
            
    /**
     * Multipart form like submitGrievanceRequest. The Java parameter FieldValuesName is sent as
     * part FieldValues, and a null photo part is skipped.
     */
    @Multipart
    @POST("UpdateProfileFieldsImage")
    Call<JsonElement> uploadEditProfileFields(
            @Part("SchoolCode") RequestBody Schoolcode,
            @Part("Studentid") RequestBody Studentid,
            @Part("Classid") RequestBody Classid,
            @Part("FieldId") RequestBody FieldId,
            @Part("FieldValues") RequestBody FieldValuesName,
            @Part("FieldValuestxt") RequestBody FieldValuestxt,
            @Part("IsImage") RequestBody IsImage,
            @Part MultipartBody.Part photo
    );
    
    /**
     * A GET form of the profile update that sends no image and no IsImage, with the same field
     * keys as the multipart version.
     */
    @GET("UpdateProfileFields")
    Call<JsonElement> uploadProfileFields(
            @Query("SchoolCode") String Schoolcode,
            @Query("Studentid") String Studentid,
            @Query("Classid") String Classid,
            @Query("FieldId") String FieldId,
            @Query("FieldValues") String FieldValuesName,
            @Query("FieldValuestxt") String FieldValuestxt
    );
    
    /**
     * Sends SchoolCode and Classid.
     */
    @GET("GetPTMExams")
    Call<JsonElement> getExamsForPTM(@Query("SchoolCode") String schoolCode,
    @Query("Classid") String ClassId
            );
    
     /**
      * DateFrom and DateTo are caller-formatted Strings, and the server receives both bounds
      * exactly as given.
      */
     @GET("GetClassSessionDetailsBetweenDates")
    Call<JsonElement> getSessionSchedules(@Query("SchoolCode") String schoolCode,
    @Query("DateFrom") String DateFrom,
    @Query("DateTo") String DateTo,
    @Query("ClassId") String ClassId
            );
            
        /**
         * Sends SchoolCode and ClassId.
         */
        @GET("GetAttSession")
    Call<JsonElement> getSessions(@Query("SchoolCode") String schoolCode,
    @Query("ClassId") String ClassId
            );
            
    /**
     * Sends one Date along with the class and student keys.
     */
    @GET("GetAttendanceStudentDetails")
    Call<JsonElement> getSessionAttendance(@Query("SchoolCode") String schoolCode,
    @Query("ClassId") String ClassId,
    @Query("Date") String Date,
    @Query("StudentId") String StudentId
            );
    
    /**
     * Sends the same four keys as the two online-payment variants below; only the path differs.
     */
    @GET("GetAcademicyearFeeDetails")
    Call<JsonElement> getAcdemicYearFeeDetails(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,@Query("Acyear") String Acyear,
    @Query("ClassId") String classId
            );
            
    /**
     * Has the same keys as getAcdemicYearFeeDetails but targets the online-payment path.
     */
    @GET("GetAcademicyearFeeDetailsOnlinePayment")
    Call<JsonElement> getACYearFeeDetailsOnlinePayment(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,@Query("Acyear") String Acyear,
    @Query("ClassId") String classId
            );
            
    /**
     * Same keys again; the path ends in 1, and the method adds One to its name.
     */
    @GET("GetAcademicyearFeeDetailsOnlinePayment1")
    Call<JsonElement> getACYearFeeDetailsOnlinePaymentOne(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,@Query("Acyear") String Acyear,
    @Query("ClassId") String classId
            );
            
    /**
     * Sends SchoolCode, StudentId and Acyear.
     */
    @GET("GetSelectedYearClassId")
    Call<JsonElement> getAcYearClassId(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId,
           @Query("Acyear") String Acyear);
            
    /**
     * isGetStudentRequest is a String flag sent with Userid and Date.
     */
    @GET("GetAppointmentSchedule")
    Call<JsonElement> getAppointmentSchedule(@Query("SchoolCode") String schoolCode, @Query("Userid") String Userid, @Query("Date") String Date,
    @Query("isGetStudentRequest") String isGetStudentRequest);
    
    /**
     * Takes no SchoolCode key in lower case; it sends SchoolCode, FilterBy, Limit and FilterValue.
     */
    @GET("GetClinicalRecords")
    Call<JsonElement> getMedicalRecords(@Query("SchoolCode") String SchoolCode,
    @Query("FilterBy") String FilterBy,
    @Query("Limit") String Limit,
    @Query("FilterValue") String FilterValue
            );
            
    /**
     * Sends a new leave request through a GET, with all nine values, including the reason text, in
     * the query string.
     */
    @GET("SaveLeaveRequest")
    Call<JsonElement> sendNewLeaveRequest(@Query("SchoolCode") String schoolCode,@Query("StudentId") String StudentId,
           @Query("ClassId") String ClassId,@Query("DateFrom") String DateFrom
           ,@Query("DateTo") String DateTo,@Query("SessionFrom") String SessionFrom
           ,@Query("SessionTo") String SessionTo,@Query("LeaveReason") String LeaveReason
           ,@Query("PatternId") String PatternId);
           
    /**
     * PatternId is sent alongside StudentId.
     */
    @GET("GetStudentAllLeaveRequest")
    Call<JsonElement> getAllLeaveRequests(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,@Query("PatternId") String PatternId
            );
            
    /**
     * The Java parameter is limit, and the key sent is Limit.
     */
    @GET("GetStudentwiseAchievementDetails")
    Call<JsonElement> getAchievements(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,@Query("ClassId") String ClassId
    ,@Query("Limit") String limit
            );
            
    /**
     * Sends ExamId with the student and class keys.
     */
    @GET("ViewExamPTMInfo")
    Call<JsonElement> getPTM(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId,@Query("ClassId") String ClassId
    ,@Query("ExamId") String ExamId
            );
    
    /**
     * studentid, classid and Register are ints, so they are always sent. The Java parameter
     * Register goes out as key IsnNewRegister.
     */
    @GET("SendOTPSMS")
    Call<JsonElement> studentOTPResponse(
            @Query("SchoolCode") String schoolCode,
            @Query("MobileNo") String MobileNo,
            @Query("Admissionno") String Admissionno,
            @Query("Name") String Name,
            @Query("studentid") int studentid,
            @Query("classid") int classid,
            @Query("Classname") String Classname,
            @Query("IsnNewRegister") int Register
    );
    
    /**
     * IsUpdate is a String flag sent with the player id and role.
     */
    @GET("UpdateOnesignalPlayerId")
    Call<JsonElement> updatePlayerId(@Query("SchoolCode") String SchoolCode,@Query("Subuserid") String Subuserid,
           @Query("Playerid") String Playerid,@Query("Role") String Role,@Query("IsUpdate") String IsUpdate);
    
    /**
     * Message is percent-encoded into the URL like any other query value.
     */
    @GET("SendPushNotificationByStaff")
    Call<JsonElement> sendPushNotificatinToStaff(@Query("SchoolCode") String schoolCode,@Query("StaffId") String StaffId,
           @Query("Message") String Message,@Query("UserId") String UserId,@Query("PageId") String PageId);
    
    /**
     * logdata travels as a single query value, so a caller's log text is sent in the URL.
     */
    @GET("UpdateRequestandResponseLog")
    Call<JsonElement> getUpdateTrancationLog(
            @Query("SchoolCode") String schoolCode,
            @Query("Merchantid") String Merchantid,
            @Query("Studentid") String Studentid,
            @Query("Referenceid") String Referenceid,
            @Query("logdata") String logdata,
            @Query("ISRequestLog") String ISRequestLog);
            
    /**
     * Sends only SchoolCode.
     */
    @GET("GetSchoolMobileServiceURL")
    Call<JsonElement> getServiceURL(@Query("SchoolCode") String SchoolCode);
    
    /**
     * Sends no SchoolCode; all eight values, including SaltId, go out as query strings exactly as
     * the caller passes them.
     */
    @GET("Generatehash")
    Call<JsonElement> payUMoneyHashGeneration(
            @Query("TotalAmount") String TotalAmount,
            @Query("StudentName") String StudentName,
            @Query("Mobile") String Mobile,
            @Query("Frmail") String Frmail,
            @Query("ProductInfo") String ProductInfo,
            @Query("MerchantId") String MerchantId,
            @Query("TransactionId") String TransactionId,
            @Query("SaltId") String SaltId
    );
    
    /**
     * MonthStartDate and MonthEndDate are sent alongside Month, so the caller supplies both the
     * month and its bounds.
     */
    @GET("GetStudentMonthWiseAttendance")
    Call<JsonElement> getStudentMonthlyAttendance(@Query("SchoolCode") String schoolCode,
    @Query("StudentId") String StudentId, @Query("Month") String Month,@Query("MonthStartDate") String MonthStartDate,
    @Query("MonthEndDate") String MonthEndDate
            );  
    /**
     * The keys are Studentid and Classid, with lowercase id suffixes.
     */
    @GET("GetResultPublishedStudent")
    Call<JsonElement> getResultAllowedStudent(@Query("SchoolCode") String schoolCode,
    @Query("Studentid") String Studentid,
    @Query("Classid") String Classid
            );    
}
