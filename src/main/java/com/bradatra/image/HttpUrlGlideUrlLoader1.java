/*
 * A Glide model loader that turns a string model into an HttpUrlFetcher1 stream fetcher, passing
 * the string through a model cache first. The factory owns one cache of 500 entries and shares it
 * with every loader it builds.
 */
package com.bradatra.image;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

public class HttpUrlGlideUrlLoader1 implements StreamModelLoader<String>
{

  private final ModelCache<String, String> modelCache;

  public HttpUrlGlideUrlLoader1()
  {
    // The no-argument constructor makes a throwaway factory, so its cache is not shared with any
    // other loader.
    this(new Factory().modelCache);
  }

  public HttpUrlGlideUrlLoader1(ModelCache<String, String> modelCache)
  {
    this.modelCache = modelCache;
  }

  @Override
  public DataFetcher<InputStream> getResourceFetcher(String model, int width, int height)
  {
    String url = model;
    if (modelCache != null)
    {
      // Entries are keyed with width and height 0, so one string maps to one entry whatever size
      // is requested; on a miss the string is stored as its own value.
      url = modelCache.get(model, 0, 0);
      if (url == null)
      {
        modelCache.put(model, 0, 0, model);
        url = model;
      }
    }
    Log.e("debug", "url=" + url);
    return new HttpUrlFetcher1(url);
  }

  /**
   * The default factory for {@link HttpUrlGlideUrlLoader1}s.
   */
  public static class Factory implements ModelLoaderFactory<String, InputStream>
  {
    private final ModelCache<String, String> modelCache = new ModelCache<>(500);

    @Override
    public ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory factories)
    {
      return new HttpUrlGlideUrlLoader1(modelCache);
    }

    @Override
    public void teardown()
    {
      // Do nothing.
    }
  }
}
