/*
 * Renders each chat-room row of a RecyclerView list from a ChatLineModel as a login tip, an
 * announcement, or rich HTML text in a RichText view. convert reads the model and, for every
 * action except 255, parses its msg JSON into a MsgModel that supplies level, charm, VIP and medal
 * data. It then routes by isSpecial and userAction to setMessage, setEasyMessage or
 * setReceiveRedBagMessage. These build HTML with placeholder img tags and parse it through
 * Html.fromHtml with a GlideImageGeter, after which setHtmlImg swaps the placeholder spans for
 * local drawables or a bitmap drawn from an inflated badge layout. The fields chatImage, userId,
 * is_viceAgent and toUidStr are overwritten on every bind, so they hold values from the most
 * recently bound row only.
 */
package com.sellaza.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sellaza.app.R;
import com.sellaza.app.funaction.AdapterCallBack;
import com.sellaza.app.model.ChatLineModel;
import com.sellaza.im.MsgModel;
import com.sellaza.app.utils.CenterAlignImageSpan;
import com.sellaza.app.utils.CustomImageSpan;
import com.sellaza.app.utils.DrawableUtility;
import com.sellaza.app.utils.GlideImageGeter;
import com.sellaza.app.view.RichText;
import com.sellaza.base.helper.UserInfoManager;
import com.sellaza.base.utils.JsonUtil;
import com.sellaza.base.widget.RankLevelView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息适配器
 */
public class ChatMsgOhterAdapter extends CommonAdapter<ChatLineModel> {
	private static final String URLKEY_LEVEL   = "tem_level";
	private static final String URLKEY_VIP_1   = "icon_vip_1";
	private static final String URLKEY_VIP_2   = "icon_vip_2";
	private static final String URLKEY_VIP_3   = "icon_vip_3";
	private static final String URLKEY_VIP_4   = "icon_vip_4";
	private static final String URLKEY_VIP_5   = "icon_vip_5";
	/**
	 * Set to the bound row's sender id at the end of convert, and overwritten in the content click
	 * handler just before it is passed to the callback; it is shared by all rows.
	 */
	private String toUidStr;
	private String userId;
	/**
	 * Medal image URL for the row being bound: cleared at the start of convert, filled from
	 * MsgModel.medalImg, and read by setMessage during that same bind.
	 */
	private String chatImage;
	private AdapterCallBack callBack;
	private boolean is_viceAgent;//是否是公会副主播

	/**
	 * Handed to every GlideImageGeter so it knows which placeholder sources to treat as keys; it
	 * holds all six URLKEY values, added in the constructor.
	 */
	private List<String> tempImgKeys = new ArrayList<>();
	private boolean isLiver = false;

	/**
	 * The key list is filled here, so it is complete before CommonAdapter binds any row.
	 */
	public ChatMsgOhterAdapter(Context context, int layoutId, List datas, boolean isLiver,
			AdapterCallBack callBack) {
		super(context, layoutId, datas);
		this.callBack = callBack;
		tempImgKeys.add(URLKEY_LEVEL);
		tempImgKeys.add(URLKEY_VIP_1);
		tempImgKeys.add(URLKEY_VIP_2);
		tempImgKeys.add(URLKEY_VIP_3);
		tempImgKeys.add(URLKEY_VIP_4);
		tempImgKeys.add(URLKEY_VIP_5);
		this.isLiver = isLiver;
	}

	/** 将纯文本转成html文本*/
	private static String htmlText(String text) {
		// Escapes user text before it goes into the HTML, so markup in a nickname or message shows
		// as literal text; for example, a<b becomes a&lt;b. Null passes through as null.
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	/** 绘制bitmap*/
	private Bitmap convertViewToBitmap(View view) {
		// (1 << 30) - 1 is the largest size a 30-bit MeasureSpec can hold, so AT_MOST with it lets
		// the detached view take its wrap_content size in both directions.
		view.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
				View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
						View.MeasureSpec.AT_MOST));
		// A view that was never attached has no bounds until it is laid out; laying it out at the
		// origin with its measured size gives the drawing cache a non-empty area to render.
		view.layout(0, 0, view.getMeasuredWidth(),
				view.getMeasuredHeight());
		// The returned bitmap is the view's own drawing cache, built from the layout above.
		view.buildDrawingCache();
		Bitmap mBitmap = view.getDrawingCache();

		return  mBitmap;
	}

	// 获得等级、魅力等级和粉丝等级的图片
	private CustomImageSpan getTreasureImg(String level, String charmLevel, int fensLevel, String fansName) {
		// A fresh badge layout is inflated with no parent on each call, so badges from different
		// rows never share view state.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_charm_view, null, false);

		RankLevelView rankLevelView = (RankLevelView) convertView.findViewById(R.id.rankView);
		TextView tvFansLevel = (TextView) convertView.findViewById(R.id.tvFansLevel);
		
		// Only the higher of the two levels is shown: level "12" with charm "8" calls
		// setLevel("12"), while "5" and "5" take the charm branch. If either string is empty, the
		// rank view keeps its layout default. Both strings go through Integer.parseInt, so they
		// must be numeric.
		if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(charmLevel)) {
			int yachtLevel = Integer.parseInt(level);
			int charm = Integer.parseInt(charmLevel);
			
			if (yachtLevel > charm) {
				rankLevelView.setLevel(level);
			} else {
				rankLevelView.setCharmLevel(charmLevel);
			}
		}
		
		// A fan level of 0 hides the fan tag; any other value picks its background from
		// DrawableUtility and shows fansName.
		if (fensLevel != 0) {
			tvFansLevel.setVisibility(View.VISIBLE);
			tvFansLevel.setBackgroundResource(DrawableUtility.getFansLevel(fensLevel));
			tvFansLevel.setText(fansName);
		} else {
			tvFansLevel.setVisibility(View.GONE);
		}

		Bitmap bitmap = convertViewToBitmap(convertView);
		// The rendered badge becomes one span, centered on the font; setHtmlImg places it wherever
		// a tem_level placeholder appears.
		return new CustomImageSpan(mContext, bitmap, CustomImageSpan.ALIGN_FONTCENTER);
	}

	/**
	 * 设置聊天室文字消息
	 */
	private void setEasyMessage(TextView textView, String data) {
		// 创建Html.ImageGetter用户加载显示图片
		Spanned spanned = Html.fromHtml("<font color='#ffffff'>" + data + "</font>", new GlideImageGeter(mContext, textView, tempImgKeys), null );

		// 转成SpannableStringBuilder后再setText
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

		// Unlike setMessage, data is not passed through htmlText and the spans are not rewritten
		// by setHtmlImg, so the caller's markup and images render as GlideImageGeter produces
		// them.
		textView.setText(spannableStringBuilder);
	}

	/** 设置消息内容html*/
	private void setHtmlImg(SpannableStringBuilder spannableStringBuilder, CustomImageSpan customImageSpan) {
		// getSpans returns an array, so the loop can add and remove spans on the builder without
		// disturbing its own iteration.
		ImageSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ImageSpan.class);

		for (ImageSpan imagespan : spans) {
			// 调整表情居中
			Drawable drawable = imagespan.getDrawable();
			// Fallback span built from the drawable GlideImageGeter supplied, used only when the
			// source matches none of the keys below.
			CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

			int start = spannableStringBuilder.getSpanStart(imagespan);
			int end   = spannableStringBuilder.getSpanEnd(imagespan);

			// Clickable spans that overlap the image's range are removed so that a tap on the
			// image does not fire a link.
			ClickableSpan[] clickableSpans = spannableStringBuilder.getSpans(start, end, ClickableSpan.class);

			// 移除图片范围内的点击事件
			if (clickableSpans != null && clickableSpans.length != 0) {
				for (ClickableSpan clickableSpan : clickableSpans) {
					spannableStringBuilder.removeSpan(clickableSpan);
				}
			}

			// Level placeholders receive the badge span from getTreasureImg, and VIP placeholders
			// receive small local drawables. The original span is removed after its replacement is
			// set over the same start and end, so each image is drawn once.
			if (imagespan.getSource().contains(URLKEY_LEVEL)) {  // 等级
				spannableStringBuilder.setSpan(customImageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (imagespan.getSource().contains(URLKEY_VIP_1)) {  // vip1
				spannableStringBuilder.setSpan(new CustomImageSpan(mContext, R.drawable.vip_img_small_1, CustomImageSpan.ALIGN_FONTCENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (imagespan.getSource().contains(URLKEY_VIP_2)) {  // vip2
				spannableStringBuilder.setSpan(new CustomImageSpan(mContext, R.drawable.vip_img_small_2, CustomImageSpan.ALIGN_FONTCENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (imagespan.getSource().contains(URLKEY_VIP_3)) {  // vip3
				spannableStringBuilder.setSpan(new CustomImageSpan(mContext, R.drawable.vip_img_small_3, CustomImageSpan.ALIGN_FONTCENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (imagespan.getSource().contains(URLKEY_VIP_4)) {  // vip4
				spannableStringBuilder.setSpan(new CustomImageSpan(mContext, R.drawable.vip_img_small_4, CustomImageSpan.ALIGN_FONTCENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (imagespan.getSource().contains(URLKEY_VIP_5)) {  // vip5
				spannableStringBuilder.setSpan(new CustomImageSpan(mContext, R.drawable.vip_img_small_5, CustomImageSpan.ALIGN_FONTCENTER), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				spannableStringBuilder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// 移除原来的图片span
			spannableStringBuilder.removeSpan(imagespan);
		}
	}
	
	/**
	 * 设置聊天室消息
	 */
	private void setMessage(TextView textView, ViewHolder holder, String nickName, String level, String charmLevel, String data, String vipLevel, int spentType, int goodnumType, int isSpecial, boolean isNewVip, int goddessLabel, int fansLevel, String fansName, int newAgePlayStar, int topPK, int topPKUser, int isTourist) {
		// isSpecial here is a display mode chosen by convert rather than the model field: 0 for
		// whispers, 1 for public chat, 2 for the default case, or the userAction itself (261, 262,
		// 278). Any nonzero mode adds the rank, VIP, level and medal images.
		StringBuilder builder = new StringBuilder();
		nickName = htmlText(nickName);
		data = htmlText(data);
		
		// A rank image is added only for a nonzero mode and spentType 1 to 4; other values add
		// nothing.
		if (isSpecial != 0 && spentType != 0) {
			if (spentType == 1) {
				builder.append("<img src='file:///android_asset/level/grade_img_top1.png'>  ");
			} else if (spentType == 2) {
				builder.append("<img src='file:///android_asset/level/grade_img_top2.png'>  ");
			} else if (spentType == 3) {
				builder.append("<img src='file:///android_asset/level/grade_img_top3.png'>  ");
			} else if (spentType == 4) {
				builder.append("<img src='file:///android_asset/level/grade_img_top4.png'>  ");
			}
		}
		
		// Any non-null vipLevel appends the tem_level placeholder, even when it is not "1" to "5";
		// a null vipLevel means the row gets no level badge. With vipLevel "3", icon_vip_3 is
		// appended first and tem_level second.
		if (isSpecial != 0) {
			if (vipLevel != null) {
				if (vipLevel.equals("1")) {
					builder.append("<img src='file:///icon_vip_1.png'>   ");
				} else if (vipLevel.equals("2")) {
					builder.append("<img src='file:///icon_vip_2.png'>   ");
				} else if (vipLevel.equals("3")) {
					builder.append("<img src='file:///icon_vip_3.png'>   ");
				} else if (vipLevel.equals("4")) {
					builder.append("<img src='file:///icon_vip_4.png'>   ");
				} else if (vipLevel.equals("5")) {
					builder.append("<img src='file:///icon_vip_5.png'>   ");
				}
				
				builder.append("<img src='file:///tem_level.png'>");
			}
			
			// chatImage holds the medal URL parsed during the current convert call; it is null for
			// rows that skipped the JSON.
			if (!TextUtils.isEmpty(chatImage)) {
				builder.append("<img src=" + chatImage + ">  ");
			}

		}

		// In whisper mode, the RichText tag set by convert's case 260 picks the wording: 0 means
		// the viewer sent the whisper and nickName is the recipient, and 1 means someone whispered
		// to the viewer. A null tag drops through to the plain nickname branch at the end.
		if (isSpecial == 0 && holder.getView(R.id.tv_content_msg_img).getTag() != null) {
			if ((int) holder.getView(R.id.tv_content_msg_img).getTag() == 0) {
				builder.append("<font color='#FFFFFF'>");
				builder.append("你悄悄对");
				builder.append("</font>");
				builder.append("<font color='#FFFFFF'>");
				builder.append(" " + nickName + " ");
				builder.append("</font>");
				builder.append("<font color='#FFFFFF'>");
				builder.append("说: ");
				builder.append("</font>");
			} else {
				builder.append("<font color='#FFFFFF'>");
				builder.append(nickName + " ");
				builder.append("</font>");
				builder.append("<font color='#FFFFFF'>");
				builder.append("悄悄对你说: ");
				builder.append("</font>");
			}
		} else if (isSpecial == 1) {
			builder.append("<font color='#FFE500'>");
			builder.append(nickName);
			builder.append("</font> ");
		} else if (isSpecial == 262) {
			builder.append("<font color='#FFCFB6'>");
			builder.append(nickName);
			builder.append("</font> ");
		} else if (isSpecial == 261) {
			// For mode 261, both the nickname and the body turn pink when the escaped body
			// contains 真爱粉; otherwise the nickname is pale yellow and the body is white.
			if (data.contains("真爱粉")) {
				builder.append("<font color='#FF5B91'>");
				builder.append(nickName);
				builder.append("</font> ");
			}else {
				builder.append("<font color='#FFEB8E'>");
				builder.append(nickName);
				builder.append("</font> ");
			}
		} else if (nickName != null) {
			builder.append("<font color='#FFEB8E'>");
			builder.append(nickName);
			builder.append("</font> ");
		}

		// Body colors: peach for 262, the phrase test for 261, and light grey for every other
		// mode, including whispers and mode 278.
		if (isSpecial == 262) {
			builder.append("<font color='#FFCFB6'>");
			builder.append(data);
			builder.append("</font>");
		} else if (isSpecial == 261) {
			if (data.contains("真爱粉")) {
				builder.append("<font color='#FF5B91'>");
				builder.append(data);
				builder.append("</font>");
			}else {
				builder.append("<font color='#ffffff'>");
				builder.append(data);
				builder.append("</font>");
			}
		} else {
			builder.append("<font color='#eaeaea'>");
			builder.append(data);
			builder.append("</font>");
		}
		
		String all = builder.toString();
		
		// The badge is built before parsing so that setHtmlImg can drop it into the tem_level
		// placeholder. It is built even when the HTML has no such placeholder.
		CustomImageSpan imageSpan = getTreasureImg(level, charmLevel, fansLevel, fansName);

		// 创建Html.ImageGetter用户加载显示图片
		Spanned spanned = Html.fromHtml(all, new GlideImageGeter(mContext, textView, tempImgKeys), null);

		// 转成SpannableStringBuilder后再setText
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

		// 调整图片位置
		setHtmlImg(spannableStringBuilder, imageSpan);

		textView.setText(spannableStringBuilder);
	}

	/** 处理收到红包的消息*/
	private void setReceiveRedBagMessage(TextView textView, String nickName, String level, String charmLevel, String data) {
		// Red-bag rows always begin with the level placeholder. The nickname is escaped, while
		// data is inserted as markup.
		String all = "<img src='file:///tem_level.png'>" +
				"<font color='#FFEB8E'>" + htmlText(nickName) + "</font> " +
				"<font color='#FF2B5D'>" + data + "</font> ";
		// A fan level of 0 keeps the fan tag out of this badge, so only the rank is shown.
		CustomImageSpan imageSpan = getTreasureImg(level, charmLevel, 0, "");

		// 创建Html.ImageGetter用户加载显示图片
		Spanned spanned = Html.fromHtml(all, new GlideImageGeter(mContext, textView, tempImgKeys), null);

		// 转成SpannableStringBuilder后再setText
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

		// 调整图片位置
		setHtmlImg(spannableStringBuilder, imageSpan);

		textView.setText(spannableStringBuilder);
	}
	
	@Override
	protected void convert(final ViewHolder holder, final ChatLineModel chatLineModel, int postion) {
		// Holders are recycled, so the background and the hidden welcome button are reset on every
		// bind before any branch changes them.
		final RichText richText = (RichText) holder.getView(R.id.tv_content_msg_img);
		richText.setBackgroundResource(R.drawable.room_item_bg);
		holder.setVisible(R.id.ivWelcome, false);

		String nickName       = chatLineModel.nickName;           //昵称
		String vipLevel       = chatLineModel.vipLevel;               //VIP等级
		String toUid          = String.valueOf(chatLineModel.userId);//对谁说
		int spentType         = chatLineModel.goodnum_type;
		int agentType         = chatLineModel.isPotential;
		int userAction        = chatLineModel.userAction;
		int isgoddesslabel    = chatLineModel.isgoddesslabel;
		int newAgePlayStar    = chatLineModel.newLabel;
		// The Boolean may be null, and a null is treated as false to avoid unboxing it.
		Boolean isnewviplabel = chatLineModel.isnewviplabel;       //是否新贵族
		boolean isNewVip = false;
		if (isnewviplabel != null) {
			isNewVip          = isnewviplabel;
		}
		int topPK             = chatLineModel.topPK;
		int topPKUser         = chatLineModel.topPK_user;
		int fansLevel         = chatLineModel.fans_level;
		String fansName       = chatLineModel.fans_name;
		
		String msgObser     = null;
		String level        = null;
		// Defaults for rows that skip the JSON parse (isSpecial 1 and action 255). A null level
		// makes getTreasureImg leave the rank view at its default.
		String charm_level  = "0";
		int is_tourist      = 0;
		// Cleared so that a medal from the previously bound row cannot appear on this one.
		chatImage           = null;
		
		// Special rows skip the JSON parse and the switch: only actions 278, 208 and 281 draw
		// anything, and every special row returns before the click listeners below are attached.
		if (chatLineModel.isSpecial == 1) {
			if (userAction == 278) {
				holder.setVisible(R.id.tv_content_msg_img, true);
				holder.setVisible(R.id.tipsLayout, false);
				holder.setVisible(R.id.strAnnounce, false);

				holder.setBackgroundRes(R.id.tv_content_msg_img, R.drawable.outline_normal);
				// Passing 278 as the mode matches none of setMessage's color cases, so the
				// nickname is pale yellow and the body grey. The badge has no rank because level
				// is still null.
				setMessage(richText, holder, nickName, level, charm_level, "来看我", vipLevel, spentType, agentType, userAction, isNewVip, isgoddesslabel, fansLevel, fansName, newAgePlayStar, topPK, topPKUser, is_tourist);
			} else if (userAction == 208) {
				holder.setVisible(R.id.tv_content_msg_img, true);
				holder.setVisible(R.id.tipsLayout, false);
				holder.setVisible(R.id.strAnnounce, false);

				holder.setBackgroundRes(R.id.tv_content_msg_img, R.drawable.msg_dog_outline);
				setEasyMessage(richText, chatLineModel.normal_Msg);
			} else if (userAction == 281) {
				holder.setVisible(R.id.tv_content_msg_img, true);
				holder.setVisible(R.id.tipsLayout, false);
				holder.setVisible(R.id.strAnnounce, false);

				holder.setBackgroundRes(R.id.tv_content_msg_img, R.drawable.outline_normal);
				setEasyMessage(richText, chatLineModel.normal_Msg);
			}

			return;
		}
		
		MsgModel agentModel = null;
		
		// Action 255 shows only the nickname, so it skips the parse. For the other actions, a
		// message that fails to parse or lacks level returns without updating the row's views.
		if (userAction != 255) {
			String data = chatLineModel.msg;//消息内容
			agentModel  = JsonUtil.getInstance().fromJson(data, MsgModel.class);
			
			if (agentModel == null || agentModel.level == null) {
				return;
			}

			if (TextUtils.isEmpty(vipLevel)) {
				vipLevel = agentModel.vipLevel;
			}
			level = agentModel.level;

			if (TextUtils.isEmpty(level)) {
				level = agentModel.level;
			}
			charm_level = agentModel.charm_level;
			if(TextUtils.isEmpty(charm_level)){
				charm_level = agentModel.charm_level;
			}
			is_tourist = agentModel.is_tourist;
			msgObser = agentModel.normal_Msg;
			// userId is stored in a field because case 260 compares it with the current user's id
			// to decide whether a whisper is shown.
			userId   = String.valueOf(chatLineModel.userId);

			// An empty nickname falls back to the sender's numeric id as text.
			if (TextUtils.isEmpty(nickName)) {
				nickName = userId;
			}
			chatImage = agentModel.medalImg;
			is_viceAgent = agentModel.is_viceAgent;
		}
		
		switch (userAction) {
		case 256:  // qq登录
			holder.setVisible(R.id.tv_content_msg_img, false);
			holder.setVisible(R.id.tipsLayout, true);
			holder.setVisible(R.id.strAnnounce, false);
			
			((TextView)holder.getView(R.id.strAction)).setText(Html.fromHtml("游客 <font color='#ffd800'>" + htmlText(nickName) + " </font> 从QQ进来了"));
			holder.setImageResource(com.hipi.vm.R.id.icon, R.drawable.login_qq_2);
			
			break;
			
		case 255: // 微信登录
			holder.setVisible(R.id.tv_content_msg_img, false);
			holder.setVisible(R.id.tipsLayout, true);
			holder.setVisible(R.id.strAnnounce, false);
			
			((TextView)holder.getView(R.id.strAction)).setText(Html.fromHtml("游客 <font color='#ffd800'>" + htmlText(nickName) + " </font> 从微信进来了"));
			holder.setImageResource(com.hipi.vm.R.id.icon, R.drawable.login_wechat_2);
			
			break;
			
		case 257:  // 微博登录
			holder.setVisible(R.id.tv_content_msg_img, false);
			holder.setVisible(R.id.tipsLayout, true);
			holder.setVisible(R.id.strAnnounce, false);
			
			((TextView)holder.getView(R.id.strAction)).setText(Html.fromHtml("游客 <font color='#ffd800'>" + htmlText(nickName) + " </font> 从新浪微博进来了"));
			holder.setImageResource(com.hipi.vm.R.id.icon, R.drawable.login_sina_2);
			
			break;
			
		case 10:   // 公告
			holder.setVisible(R.id.tv_content_msg_img, false);
			holder.setVisible(R.id.tipsLayout, false);
			holder.setVisible(R.id.strAnnounce, true);
			holder.setVisible(R.id.tv_content_msg_img, false);
			// msgObser comes from the parsed MsgModel.normal_Msg.
			holder.setText(R.id.strAnnounce, msgObser);
			holder.setBackgroundRes(R.id.strAnnounce, R.drawable.room_item_bg);
			
			int announceType = chatLineModel.announceType;
			
			// announceType 1 uses purple text, 2 uses white text on the alternate background, and
			// any other value uses cyan.
			if (announceType == 1) {
				holder.setTextColor(R.id.strAnnounce, Color.parseColor("#EF40FF"));
			} else if (announceType == 2) {
				holder.setTextColor(R.id.strAnnounce, Color.parseColor("#ffffff"));
				holder.setBackgroundRes(R.id.strAnnounce, R.drawable.room_item_bg_14);
			} else {
				holder.setTextColor(R.id.strAnnounce, Color.parseColor("#86fcf9"));
			}
			
			break;

		case 260:
			//判断是否是私聊
			if(agentModel.whisper_cmd.equals("1")){
				// A whisper is shown only when the viewer is its recipient or its sender;
				// otherwise all three views are hidden and nothing is drawn.
				if (!agentModel.whisperToId.equals(UserInfoManager.INSTANCE.getUserIdtoString()) && !userId.equals(UserInfoManager.INSTANCE.getUserIdtoString())){//与自己无关的私聊不显示
					holder.setVisible(R.id.tipsLayout, false);
					holder.setVisible(R.id.strAnnounce, false);
					holder.setVisible(R.id.tv_content_msg_img, false);
					break;
				}else {
					// The tag is cleared first so a recycled holder cannot keep an old value. It
					// becomes 0 when the viewer is not the recipient, and nickName becomes the
					// recipient's name; it becomes 1 when sendToName equals the viewer's name. If
					// sendToName is null the tag stays null.
					holder.setTag(R.id.tv_content_msg_img, null);
					if (agentModel.sendToName != null){
						//私聊对象不是自己时显示对方昵称
						if(!UserInfoManager.INSTANCE.getUserIdtoString().equals(agentModel.whisperToId)){
							holder.setTag(R.id.tv_content_msg_img, Integer.valueOf(0));
							nickName = agentModel.sendToName ;
						}
						//别人私聊自己的消息
						if (UserInfoManager.INSTANCE.getUserName().equals(agentModel.sendToName)){
							holder.setTag(R.id.tv_content_msg_img, Integer.valueOf(1));
						}
					}
					//私聊消息的显示
					holder.setVisible(R.id.tipsLayout, false);
					holder.setVisible(R.id.strAnnounce, false);
					holder.setVisible(R.id.tv_content_msg_img, true);
					richText.setBackgroundResource(R.drawable.room_item_bg9);
					// Mode 0 makes setMessage build the whisper wording from the tag set above.
					setMessage(richText, holder, nickName, level, charm_level, msgObser, vipLevel, spentType, agentType, 0, isNewVip, isgoddesslabel, fansLevel, fansName, newAgePlayStar, topPK, topPKUser, is_tourist);
					break;
				}

			}else {
				// An @-target turns the nickname into a prefix. For viewer Ann, sender Bob and
				// atString "Ann", the result is "Bob对我:". For sender Ann and target "Cy", it is
				// "我对Cy:". For anyone else, it is "Bob对Cy:". An empty atString gives "Bob:", and a
				// null one leaves the nickname unchanged.
				if(agentModel.atString != null){
					if(!agentModel.atString.equals("")){
						if (UserInfoManager.INSTANCE.getUserName().equals(agentModel.atString)){
							nickName = nickName+"对我" +":";
						}
						else if (UserInfoManager.INSTANCE.getUserName().equals(nickName)){
							nickName = "我" +"对" +agentModel.atString +":";
						}else if(!UserInfoManager.INSTANCE.getUserName().equals(agentModel.atString) && !UserInfoManager.INSTANCE.getUserName().equals(nickName)){
							nickName = nickName +"对" +agentModel.atString +":";
						}

					}else {
						nickName = nickName  + ":";
					}

				}
				int speak_type = chatLineModel.speak_type;
				// speak_type 1 and 2 select their own outline backgrounds; any other value uses
				// the normal outline.
				if (speak_type == 1){
					holder.setBackgroundRes(R.id.tv_content_msg_img, R.drawable.outline_low);
				}else if (speak_type == 2){
					holder.setBackgroundRes(R.id.tv_content_msg_img, R.drawable.outline_hight);
				}else {
					holder.setBackgroundRes(R.id.tv_content_msg_img, R.drawable.outline_normal);
				}
				
				holder.setVisible(R.id.tipsLayout, false);
				holder.setVisible(R.id.strAnnounce, false);
				holder.setVisible(R.id.tv_content_msg_img, true);
				
				// Mode 1 gives public chat a yellow nickname and a grey body.
				setMessage(richText, holder, nickName, level, charm_level, msgObser, vipLevel, spentType, agentType, 1, isNewVip, isgoddesslabel, fansLevel, fansName, newAgePlayStar, topPK, topPKUser, is_tourist);
				break;
			}

		case 261:
			holder.setVisible(R.id.tv_content_msg_img, true);
			holder.setVisible(R.id.tipsLayout, false);
			holder.setVisible(R.id.strAnnounce, false);
			
			// 261 and 262 pass their action as the mode, so setMessage applies their specific
			// nickname and body colors.
			setMessage(richText, holder, nickName, level, charm_level, msgObser, vipLevel, spentType, agentType, userAction, isNewVip, isgoddesslabel, fansLevel, fansName, newAgePlayStar, topPK, topPKUser, is_tourist);
			break;

		case 262:
			holder.setVisible(R.id.tv_content_msg_img, true);
			holder.setVisible(R.id.tipsLayout, false);
			holder.setVisible(R.id.strAnnounce, false);
			
			setMessage(richText, holder, nickName, level, charm_level, msgObser, vipLevel, spentType, agentType, userAction, isNewVip, isgoddesslabel, fansLevel, fansName, newAgePlayStar, topPK, topPKUser, is_tourist);
			break;

		case 283:
			holder.setBackgroundRes(R.id.tv_content_msg_img, R.drawable.outline_normal);
			holder.setVisible(R.id.tipsLayout, false);
			holder.setVisible(R.id.strAnnounce, false);
			holder.setVisible(R.id.tv_content_msg_img, true);

			// The red-bag body comes from the row model's normal_Msg rather than from the parsed
			// JSON.
			setReceiveRedBagMessage(richText, nickName, level, charm_level, chatLineModel.normal_Msg);
			break;

		default:
			holder.setVisible(R.id.tv_content_msg_img, true);
			holder.setVisible(R.id.tipsLayout, false);
			holder.setVisible(R.id.strAnnounce, false);
			// Mode 2 falls through to the pale-yellow nickname and the grey body, with badges,
			// because it is nonzero.
			setMessage(richText, holder, nickName, level, charm_level, msgObser, vipLevel, spentType, agentType, 2, isNewVip, isgoddesslabel, fansLevel, fansName, newAgePlayStar, topPK, topPKUser, is_tourist);
			break;
		}
		// This default target is the row sender; the content click handler replaces it before it
		// is used.
		toUidStr = toUid;  // 对谁聊天
		// The welcome button is hidden at the top of every bind, but its listener still sends "@"
		// plus the model's nickname, not the rewritten one.
		holder.setOnClickListener(R.id.ivWelcome, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null && holder.getPosition() >= 0) {
					callBack.onClickWelcome("@"+chatLineModel.nickName);
				}
			}
		});
		// On a click, the row at the holder's current adapter position is fetched and its JSON
		// parsed again. For a whisper the viewer did not receive, the target is whisperToId; in
		// every other case it is the bound row's userId.
		richText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callBack != null && holder.getPosition() >= 0) {
					int adapterPostion = holder.getAdapterPosition();
					// A negative adapter position means the holder no longer maps to a row, so the
					// click is ignored.
					if ( adapterPostion < 0)
						return;
					ChatLineModel data = getDatas().get(holder.getAdapterPosition());
					MsgModel messageModel = JsonUtil.getInstance().fromJson(data.msg,MsgModel.class);
					if (messageModel == null) return;
					if(messageModel.whisper_cmd.equals("1")){
						if (!UserInfoManager.INSTANCE.getUserIdtoString().equals(messageModel.whisperToId)){
							toUidStr = messageModel.whisperToId ;
						}else {
							toUidStr = String.valueOf(chatLineModel.userId) ;
						}
					}else {
						toUidStr = String.valueOf(chatLineModel.userId) ;
					}

					callBack.onClickImage(toUidStr);
				}
			}
		});

	}

}
