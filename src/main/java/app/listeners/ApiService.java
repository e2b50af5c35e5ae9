package app.listeners;

import com.velraRel.maltese.AvatarUploadResponseModel;
import com.velraRel.maltese.GameRequestModel;
import com.velraRel.maltese.HistoryModelApi;
import com.velraRel.maltese.LoginResponse;
import com.velraRel.maltese.OTPResponse;
import com.velraRel.maltese.SaveHistoryModel;
import com.velraRel.maltese.UserProfileResponseModel;

/**
 * Endpoint declarations under w_api. Each {name} in a path must stay identical to the name on its
 * parameter. Counts, ids, email and OTP all travel as path segments and are typed as strings;
 * SwipeDeleteCallback passes the app package name as packageName. The token is sent under the name
 * "Authorization", and login and verifyOtp take none. Delete endpoints have no v2 prefix, unlike
 * save and get.
 */
public interface ApiService {

    /**
     * Get user profile from server
     */
    @u5.f_2("w_api/v2/user-profile/")
    s5.b_2<UserProfileResponseModel> getUserProfile(
            @u5.i_2("Authorization") String token
    );

    /**
     * Login with email
     */
    @u5.o_2("w_api/login/{email}/")
    s5.b_2<LoginResponse> login(@u5.s_2("email") String email);

    /**
     * Verify OTP
     */
    @u5.o_2("w_api/otp/{email}/{otp}/")
    s5.b_2<OTPResponse> verifyOtp(@u5.s_2("email") String email, @u5.s_2("otp") String otp);

    /**
     * Submit game request result
     */
    @u5.o_2("w_api/game_request/{total}/{correct}/{inCorrect}/")
    s5.b_2<GameRequestModel> submitGameRequest(@u5.i_2("Authorization") String token, @u5.s_2("total") String total, @u5.s_2("correct") String correct, @u5.s_2("inCorrect") String inCorrect);

    /**
     * Save history to server
     */
    @u5.o_2("w_api/v2/save_history/{word}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveHistory(@u5.i_2("Authorization") String token, @u5.s_2("word") String word, @u5.s_2("packageName") String packageName);

    /**
     * Get history list
     */
    @u5.f_2("w_api/v2/get_history_list/{packageName}/")
    s5.b_2<HistoryModelApi> getHistoryList(@u5.i_2("Authorization") String token, @u5.s_2("packageName") String packageName);

    /**
     * Get favorite list
     */
    @u5.f_2("w_api/v2/get_favorite_list/{packageName}/")
    s5.b_2<HistoryModelApi> getFavoriteList(@u5.i_2("Authorization") String token, @u5.s_2("packageName") String packageName);

    /**
     * Save favorite word
     */
    @u5.o_2("w_api/v2/save_favorite/{word}/{wordId}/{packageName}/")
    s5.b_2<SaveHistoryModel> saveFavorite(@u5.i_2("Authorization") String token, @u5.s_2("word") String word, @u5.s_2("wordId") String wordId, @u5.s_2("packageName") String packageName);

    /**
     * Delete history item
     */
    @u5.o_2("w_api/delete_history/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteHistory(@u5.i_2("Authorization") String token, @u5.s_2("id") String id, @u5.s_2("packageName") String packageName);

    /**
     * Delete favorite item
     */
    @u5.o_2("w_api/delete_favorite/{id}/{packageName}/")
    s5.b_2<SaveHistoryModel> deleteFavorite(@u5.i_2("Authorization") String token, @u5.s_2("id") String id, @u5.s_2("packageName") String packageName);

    /**
     * Upload avatar image
     */
    @u5.l_2
    @u5.o_2("w_api/v2/avatar-upload/")
    s5.b_2<AvatarUploadResponseModel> uploadAvatar(@u5.i_2("Authorization") String token, @u5.q_2 e5.v_2.c_2 avatar);
}
