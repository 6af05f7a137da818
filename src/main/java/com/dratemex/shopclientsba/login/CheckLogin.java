/*
 * Callback pair reporting either the current login session response or an error code with message.
 */
package com.dratemex.shopclientsba.login;

import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.utils.common.api.CoreResponse;

public interface CheckLogin {
    void currentSession(CoreResponse<LoginDetails> loginDetailsCoreResponse);

    void errorOccured(int responseCode , String message) ;
}
