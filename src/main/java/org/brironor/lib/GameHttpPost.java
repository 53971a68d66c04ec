/*
 * Sends a form-encoded POST with a fresh HTTP client and reports the outcome through a callback.
 * The call blocks its thread for up to the two-second connect and read timeouts. The callback then
 * runs on that same thread, after the client is shut down.
 */
package org.brironor.lib;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class GameHttpPost
{
	public interface CallBack
	{
		void PostFinished(boolean isSuccess,String result);  
	}
	public static void SendDataToHttp(String strUrl,List<NameValuePair> params,CallBack callback)
	{
		// Stays the literal text "null" unless a 200 body is read, so an error or a non-200 status
		// reports (false, "null").
		String ret = "null";
		boolean isSuccess = false;
		HttpClient httpclient = new DefaultHttpClient();
		try
		{
			HttpPost httpRequest =new HttpPost(strUrl);
			HttpEntity  httpentity = new UrlEncodedFormEntity(params, "gb2312");  
			httpRequest.setEntity(httpentity);

			//设置链接超时,单位:毫秒  
			httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 2000);  
			//设置数据传输超时 单位:毫秒
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 2000);     
			
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{  
				ret = EntityUtils.toString(httpResponse.getEntity());
				isSuccess = true;
				System.out.println("send return ******************************************************** ");  
				System.out.println(ret);  
			}
		}
		catch (Exception e) 
		{
			isSuccess = false;
			e.printStackTrace();  
		}
		finally
		{
			// The finally block releases the client's connections on success and on exception,
			// before the callback runs.
			httpclient.getConnectionManager().shutdown();
		}
		// Called exactly once, whatever the outcome, so callback must not be null.
		callback.PostFinished(isSuccess, ret);
	}

}
