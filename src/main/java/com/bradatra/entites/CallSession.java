/*
 * Records one call as a LitePal row: caller and callee ids, the start, active and end timestamps,
 * video definition, owning user and conversation type. The full constructor normalizes its inputs,
 * and toJson turns a list of rows into a JSON array string.
 */
package com.bradatra.entites;

import com.bradatra.util.UserUtil;

import io.rong.imlib.model.Conversation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 发起通话会话对象
  */
public class CallSession extends DataSupport
{
	/**
	 * 发起方id
	 */
	private String callingId;
	/**
	 * 被呼叫方id
	 */
	private String calledId;

	private long startTime;
	private long activeTime;
	private long endTime;

	/**
	 * 清晰度
	 */
	private int definition;
	/**
	 * 数据所属用户
	 */
	private String uid;

	/**
	 * {@link Conversation.ConversationType}
	 */
	private int sessionType;

	public CallSession()
	{
	}


	/**
	 * calledId and type must be non-null, since equals and getValue are called on them. When
	 * calledId equals callingId, calledId is replaced by uid: for example, callingId "5", calledId
	 * "5" and uid "9" give calledId "9".
	 */
	public CallSession(String callingId, String calledId,final String uid, Conversation
			.ConversationType type, long startTime, long activeTime, long endTime)
	{
		this.callingId = callingId;

		this.calledId = calledId;
		if (this.calledId.equals(this.callingId))
		{
			this.calledId = uid;
		}
		this.startTime = startTime;
		this.activeTime = activeTime;
		this.endTime = endTime;
		// 如果通话已经建立，而 endTime 没有传入，则取当前的时间
		if (activeTime != 0 && endTime == 0)
		{
			// For example, activeTime 1000 with endTime 0 sets endTime to the current millis; with
			// activeTime 0, a zero endTime is kept.
			this.endTime = System.currentTimeMillis();
		}

		this.uid = uid;

		sessionType = type.getValue();

		//默认清晰度
		definition = 240;
		// Any exception while reading the Rong config leaves the default of 240 in place.
		try
		{
			definition = UserUtil.getRongConfig().getVideo_definition();
		} catch (Exception e)
		{
		}

	}

	public int getSessionType()
	{
		return sessionType;
	}

	public void setSessionType(int sessionType)
	{
		this.sessionType = sessionType;
	}

	public String getCallingId()
	{
		return callingId;
	}

	public void setCallingId(String callingId)
	{
		this.callingId = callingId;
	}

	public String getCalledId()
	{
		return calledId;
	}

	public void setCalledId(String calledId)
	{
		this.calledId = calledId;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}

	public long getActiveTime()
	{
		return activeTime;
	}

	public void setActiveTime(long activeTime)
	{
		this.activeTime = activeTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}

	public int getDefinition()
	{
		return definition;
	}

	public void setDefinition(int definition)
	{
		this.definition = definition;
	}

	public long getId(){
		return getBaseObjId();
	}



	/**
	 * Times are written as strings and definition as a number; uid and sessionType are left out.
	 * Any exception, including one from a null list, is swallowed and the array built so far is
	 * returned, so null yields "[]".
	 */
	public static String toJson(List<CallSession> sessions){
		JSONArray array = new JSONArray();
		try
		{
			for(CallSession session : sessions){
				JSONObject item = new JSONObject();
				item.put("activeTime", session.getActiveTime()+"");
				item.put("calledId",session.getCalledId());
				item.put("callingId",session.getCallingId());
				item.put("definition",session.getDefinition());
				item.put("endTime",session.getEndTime()+"");
				item.put("startTime",session.getStartTime()+"");
				array.put(item);
			}
		} catch (Exception e)
		{
		}
		return array.toString();
	}

	/**
	 * Only 0 counts as invalid; negative ids pass.
	 */
	public static boolean isValidSession(long incomeCallSessionId)
	{
		return incomeCallSessionId != 0;
	}
}
