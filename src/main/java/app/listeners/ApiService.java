/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface. Each method returns a Call
 * that does nothing until a caller runs execute() or enqueue(), and its relative path is resolved
 * against the base URL of the Retrofit instance that creates the service. Every argument is a
 * String placed into the URL by @Path, which Retrofit percent-encodes, so a word containing a
 * slash or space stays one path segment. Calls that act on a user's data send the token as the
 * Authorization header, while login and verifyOtp send none. Callers must turn counts such as
 * total and correct into text.
 */
package app.listeners;

import com.velraRel.maltese.AvatarUploadResponseModel;
import com.velraRel.maltese.GameRequestModel;
import com.velraRel.maltese.HistoryModelApi;
import com.velraRel.maltese.LoginResponse;
import com.velraRel.maltese.OTPResponse;
import com.velraRel.maltese.SaveHistoryModel;
import com.velraRel.maltese.UserProfileResponseModel;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit builds the implementation at runtime from these annotations. The uploadAvatar part has
 * no name in its annotation, so the MultipartBody.Part itself must carry the form field name and
 * filename. One response type, SaveHistoryModel, serves both saving and deleting, and
 * HistoryModelApi serves both lists.
 */
public interface ApiService {

    /**
     * Get user profile from server
     */
    @GET("w_api/v2/user-profile/")
    Call<UserProfileResponseModel> getUserProfile(
            @Header("Authorization") String token
    );

    /**
     * Login with email
     */
    @POST("w_api/login/{email}/")
    Call<LoginResponse> login(@Path("email") String email);

    /**
     * Verify OTP
     */
    @POST("w_api/otp/{email}/{otp}/")
    Call<OTPResponse> verifyOtp(@Path("email") String email, @Path("otp") String otp);

    /**
     * Submit game request result
     */
    @POST("w_api/game_request/{total}/{correct}/{inCorrect}/")
    Call<GameRequestModel> submitGameRequest(@Header("Authorization") String token, @Path("total") String total, @Path("correct") String correct, @Path("inCorrect") String inCorrect);

    /**
     * Save history to server
     */
    @POST("w_api/v2/save_history/{word}/{packageName}/")
    Call<SaveHistoryModel> saveHistory(@Header("Authorization") String token, @Path("word") String word, @Path("packageName") String packageName);

    /**
     * Get history list
     */
    @GET("w_api/v2/get_history_list/{packageName}/")
    Call<HistoryModelApi> getHistoryList(@Header("Authorization") String token, @Path("packageName") String packageName);

    /**
     * Get favorite list
     */
    @GET("w_api/v2/get_favorite_list/{packageName}/")
    Call<HistoryModelApi> getFavoriteList(@Header("Authorization") String token, @Path("packageName") String packageName);

    /**
     * Save favorite word
     */
    @POST("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    Call<SaveHistoryModel> saveFavorite(@Header("Authorization") String token, @Path("word") String word, @Path("wordId") String wordId, @Path("packageName") String packageName);

    /**
     * Delete history item
     */
    @POST("w_api/delete_history/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteHistory(@Header("Authorization") String token, @Path("id") String id, @Path("packageName") String packageName);

    /**
     * Delete favorite item
     */
    @POST("w_api/delete_favorite/{id}/{packageName}/")
    Call<SaveHistoryModel> deleteFavorite(@Header("Authorization") String token, @Path("id") String id, @Path("packageName") String packageName);

    /**
     * Upload avatar image
     */
    @Multipart
    @POST("w_api/v2/avatar-upload/")
    Call<AvatarUploadResponseModel> uploadAvatar(@Header("Authorization") String token, @Part MultipartBody.Part avatar);
}
