/*
 * Answers binder transactions that ask the current cast session to join an application, launch
 * one, submit a call carrying a session id string, or handle a disconnect code; another code
 * replies with a fixed integer. Codes 1 to 3 act only when the session has a connected client:
 * they build an ApiCall with its own method key and submit it. Otherwise the request is dropped
 * with a normal reply. The casts require any subclass to be a CastConnectionController.
 */
package app.cast;

import android.os.Parcel;

import com.google.android.gms.cast.LaunchOptions;

import app.ads.SessionIdCall;

import app.api.ApiCall;
import app.cast.internal.CastConnection;
import app.cast.internal.CastSessionClient;
import app.cast.internal.JoinApplicationOp;
import app.cast.internal.LaunchApplicationOp;
import app.cast2.BaseStub;
import app.cast2.ParcelHelper;
import app.results.ConnectResultHandler;

public abstract class CastConnectionControllerStub extends BaseStub implements ICastConnectionController {
    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 reads two strings, which JoinApplicationOp receives in that order; the outcome
        // goes to a ConnectResultHandler for this controller.
        if (i == 1) {
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            ParcelHelper.enforceNoDataAvail(parcel);
            CastConnectionController castConnectionController = (CastConnectionController) this;
            CastConnection connection = castConnectionController.session.castConnection;
            // With no connection, or a disconnected one, the join is skipped, yet the caller still
            // gets a no-exception reply.
            if (connection != null && ((CastSessionClient) connection).isConnected()) {
                CastConnection current = castConnectionController.session.castConnection;
                ApiCall.Builder builder = new ApiCall.Builder<>();
                CastSessionClient client = (CastSessionClient) current;
                builder.call = new JoinApplicationOp(client, readString, readString2);
                builder.methodKey = 8407;
                client.c(1, builder.build()).addCompleteCallback(new ConnectResultHandler(castConnectionController));
            }
            parcel2.writeNoException();
        } else if (i == 2) {
            // Code 2 reads a string and a LaunchOptions parcelable for LaunchApplicationOp, under
            // method key 8406.
            String readString3 = parcel.readString();
            LaunchOptions launchOptions = (LaunchOptions) ParcelHelper.createParcelable(parcel, LaunchOptions.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            CastConnectionController castConnectionController2 = (CastConnectionController) this;
            CastConnection connection2 = castConnectionController2.session.castConnection;
            if (connection2 != null && ((CastSessionClient) connection2).isConnected()) {
                CastConnection current2 = castConnectionController2.session.castConnection;
                ApiCall.Builder builder2 = new ApiCall.Builder<>();
                CastSessionClient client2 = (CastSessionClient) current2;
                builder2.call = new LaunchApplicationOp(client2, readString3, launchOptions);
                builder2.methodKey = 8406;
                client2.c(1, builder2.build()).addCompleteCallback(new androidx.appcompat.app.r(castConnectionController2));
            }
            parcel2.writeNoException();
        } else if (i == 3) {
            // Code 3 submits a SessionIdCall without any completion callback, so its outcome is
            // not reported to the controller.
            String readString4 = parcel.readString();
            ParcelHelper.enforceNoDataAvail(parcel);
            CastConnectionController castConnectionController3 = (CastConnectionController) this;
            CastConnection connection3 = castConnectionController3.session.castConnection;
            if (connection3 != null && ((CastSessionClient) connection3).isConnected()) {
                CastConnection current3 = castConnectionController3.session.castConnection;
                ApiCall.Builder builder3 = new ApiCall.Builder<>();
                CastSessionClient client3 = (CastSessionClient) current3;
                builder3.call = new SessionIdCall(client3, readString4, 1);
                builder3.methodKey = 8409;
                client3.c(1, builder3.build());
            }
            parcel2.writeNoException();
        } else if (i == 4) {
            // Code 4 passes the integer to CastSession.handleDisconnect without checking the
            // connection first.
            int readInt = parcel.readInt();
            ParcelHelper.enforceNoDataAvail(parcel);
            CastSession.handleDisconnect(((CastConnectionController) this).session, readInt);
            parcel2.writeNoException();
        } else if (i != 5) {
            return false;
        } else {
            parcel2.writeNoException();
            parcel2.writeInt(12451000);
        }
        return true;
    }

    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }
}
