// Stand-in for the Zeus platform SDK's server callback: receives the answer of a server request.
package com.zeus.core.impl.base.net;

public interface Callback<T> {

    void onSuccess(T data);

    void onFailed(int code, String message);
}
