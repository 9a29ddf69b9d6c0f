// Stand-in for xUtils 2's MultipartEntity: the multipart/form-data HttpEntity of httpmime.
package com.lidroid.xutils.http.client.multipart;

/** 文件上传的请求体 */
@SuppressWarnings("deprecation")
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
