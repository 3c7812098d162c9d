// Stand-in for the Changyan comment SDK's submit reply: the local store gives nothing more than success.
package com.sohu.cyan.android.sdk.http.response;

public class SubmitResp {
}
