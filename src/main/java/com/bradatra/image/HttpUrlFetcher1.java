/*
 * Downloads one url into an InputStream for Glide. loadData opens a connection with short timeouts
 * and no caching; on a 3xx it reads Location, resolves it against the current url, closes the
 * current connection and recurses with a higher count. The last connection and stream stay in
 * fields until cleanup() closes them, and cancel() only sets a flag that is checked after
 * connecting.
 */
package com.bradatra.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a url with HttpURLConnection for {@link HttpUrlGlideUrlLoader1}, following up to five
 * redirects.
 */
public class HttpUrlFetcher1 implements DataFetcher<InputStream>
{
  /**
   * Checked before each hop: counts 0 to 4 connect, so the first request plus four redirects are
   * followed and the fifth redirect throws.
   */
  private static final int MAX_REDIRECTS = 5;
  /**
   * Used for both connect and read, in milliseconds.
   */
  private static final int TIMEOUT_MS    = 2500;

  private final String url;
  private HttpURLConnection urlConnection;
  private InputStream       stream;
  private volatile boolean  isCancelled;

  public HttpUrlFetcher1(String url)
  {
    this.url = url;
  }

  @Override
  public InputStream loadData(Priority priority) throws Exception
  {
    return loadDataWithRedirects(new URL(url), 0);
  }

  private InputStream loadDataWithRedirects(URL url, int redirects) throws IOException
  {
    if (redirects >= MAX_REDIRECTS)
    {
      throw new IOException("Too many (> " + MAX_REDIRECTS + ") redirects!");
    }
    urlConnection = (HttpURLConnection) url.openConnection();
    urlConnection.setConnectTimeout(TIMEOUT_MS);
    urlConnection.setReadTimeout(TIMEOUT_MS);
    urlConnection.setUseCaches(false);
    urlConnection.setDoInput(true);
    // redirects are followed here so that http <-> https hops work too
    urlConnection.setInstanceFollowRedirects(false);
    urlConnection.connect();
    // A cancel during connect returns null without reading the response; the connection is left
    // for cleanup().
    if (isCancelled)
    {
      return null;
    }
    int statusCode = urlConnection.getResponseCode();
    // Integer division groups status codes, for example 204 / 100 is 2 and 302 / 100 is 3.
    if (statusCode / 100 == 2)
    {
      stream = urlConnection.getInputStream();
      return stream;
    }
    else if (statusCode / 100 == 3)
    {
      String location = urlConnection.getHeaderField("Location");
      if (location == null || location.length() == 0)
      {
        throw new IOException("Received empty or null redirect url");
      }
      // Resolving against the current url lets relative Location values such as "/img.png" work.
      URL redirectUrl = new URL(url, location);
      // Closes this hop's connection before the recursive call overwrites urlConnection.
      cleanup();
      return loadDataWithRedirects(redirectUrl, redirects + 1);
    }
    // Any other status, such as 404 or 500, fails with its code and message.
    throw new IOException("Request failed " + statusCode + ": " + urlConnection.getResponseMessage());
  }

  @Override
  public void cleanup()
  {
    if (stream != null)
    {
      try
      {
        stream.close();
      }
      catch (IOException ignored)
      {
      }
      stream = null;
    }
    if (urlConnection != null)
    {
      urlConnection.disconnect();
    }
  }

  @Override
  public String getId()
  {
    // Glide uses this id for caching, so the same url string maps to the same cached image.
    return url;
  }

  @Override
  public void cancel()
  {
    isCancelled = true;
  }
}
