/*
 * A singleton that receives IM SDK events and fans them out to registered listeners. init
 * registers the built-in parser and attaches both this advanced message listener and the group
 * listener. A new message goes first through the registered parsers, then falls back to the room
 * parser. Conversation type 1 goes to private listeners; type 2 goes to group listeners whose
 * bound IDs include the message's group. Group dismissals and REST custom data go to group-system
 * listeners, or, for group IDs containing "fans", to chat-group-system listeners. Each listener
 * kind keeps a set, used to detect duplicates, and a map from listener to its group IDs, which is
 * what dispatch iterates.
 */
package com.sellaza.im.dispatcher;

import com.sellaza.im.call.C2CPrivateListener;
import com.sellaza.im.call.ChatGroupSystemMsgListener;
import com.sellaza.im.call.GroupMsgListener;
import com.sellaza.im.call.GroupSystemMsgListener;
import com.sellaza.im.call.ReceiptListener;
import com.sellaza.im.msg.BannedMessage;
import com.sellaza.im.msg.DefaultGroupSystemMessage;
import com.sellaza.im.msg.FaceMessage;
import com.sellaza.im.msg.FileMessage;
import com.sellaza.im.msg.IMMessage;
import com.sellaza.im.msg.PicMessage;
import com.sellaza.im.msg.TextMessage;
import com.sellaza.im.msg.VoiceMessage;
import com.sellaza.im.parse.IMMessageParser;
import com.sellaza.im.parse.RoomMessageParser;
import com.quararen.logger.LogUtil;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息监听与分发中心
 */
public class MessageReceiver extends V2TIMAdvancedMsgListener {
   /**
    * Created eagerly at class load; the private constructor makes getInstance the only way to
    * reach it.
    */
   private static MessageReceiver messageReceiver = new MessageReceiver();
   /**
    * Stays null until the first registMessageParser call. Because it is a HashSet, the order in
    * which parsers are tried is not defined.
    */
   private static Set<IMMessageParser> msgParserSet = null;
   private HashSet<C2CPrivateListener> c2CPrivateListenerHashSet = new HashSet<>();
   public HashSet<ReceiptListener> c2CPrivateHasReadListener = new HashSet<>();
   /**
    * Dispatch iterates this map, not groupMsgListenerHashSet. The stored list is the caller's own
    * reference, so later changes to that list change which groups match.
    */
   private Map<GroupMsgListener, List<String>> groupIdBindListenerMap = new HashMap<>();
   /**
    * Used only so that a second add of the same listener is rejected before the map is touched.
    */
   private HashSet<GroupMsgListener> groupMsgListenerHashSet = new HashSet<>();
   private Map<GroupSystemMsgListener, List<String>> groupSystemListenerListHashMap = new HashMap<>();
   private Map<ChatGroupSystemMsgListener, List<String>> chatGroupSystemListenerListHashMap = new HashMap<>();
   private HashSet<GroupSystemMsgListener> groupSystemListenerHashSet = new HashSet<>();
   private HashSet<ChatGroupSystemMsgListener> chatGroupSystemListenerHashSet = new HashSet<>();
   /**
    * The fallback used when no registered parser produces a result.
    */
   static RoomMessageParser defaultMessageParser = new RoomMessageParser();
   /**
    * Maps each supported element type (text, image, file, face, sound) to its message class. It
    * returns null for a null message, an empty element, or any other type, so that the room parser
    * can try the message next.
    */
   private static IMMessageParser internalMessageParser = new IMMessageParser() {
      @Override
      public IMMessage parse(V2TIMMessage message) {
         if (message != null && message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            switch (message.getElemType()) {
               case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                  return new TextMessage(message).parseFrom();
               case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                  return new PicMessage(message).parseFrom();
               case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                  return new FileMessage(message).parseFrom();
               case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                  return new FaceMessage(message).parseFrom();
               case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                  return new VoiceMessage(message).parseFrom();
               default:
                  return null;
            }

         } else {
            return null;
         }
      }
   };

   private MessageReceiver() {
   }

   public static MessageReceiver getInstance() {
      return messageReceiver;
   }

   public static IMMessage parseRoomMessage(V2TIMMessage timMessage) {
      return defaultMessageParser.parse(timMessage);
   }

   /**
    * Returns the first non-null result in set order, or null if every parser declines. This needs
    * a prior registMessageParser or init, because msgParserSet is null until then.
    */
   public static IMMessage parseTimMessage(V2TIMMessage timMessage) {
      IMMessage imMessage = null;
      for (IMMessageParser parser : msgParserSet) {
         imMessage = parser.parse(timMessage);
         if (imMessage != null) {
            break;
         }
      }
      return imMessage;
   }

   /**
    * 注冊解析器
    *
    * @param parser
    */
   public static void registMessageParser(IMMessageParser parser) {
      // The set is created lazily. Adding an already present parser has no effect, so calling init
      // twice still leaves the built-in parser in the set only once.
      if (msgParserSet == null) {
         msgParserSet = new HashSet<>();
      }
      msgParserSet.add(parser);
   }

   public void addC2CPrivateListener(C2CPrivateListener c2CPrivateListener) {
      c2CPrivateListenerHashSet.add(c2CPrivateListener);
   }

   public void addC2HasReadCPrivateListener(ReceiptListener c2CPrivateListener) {
      c2CPrivateHasReadListener.add(c2CPrivateListener);
   }

   public void addChatGroupSystemListener(ChatGroupSystemMsgListener listener, List<String> groupIds) {
      // HashSet.add returns false for a listener that is already present, so the group list from
      // the first registration is kept. To change the list, remove the listener and add it again.
      if (chatGroupSystemListenerHashSet.add(listener)) {
         chatGroupSystemListenerListHashMap.put(listener, groupIds);
      }
   }


   public void addGroupListener(GroupMsgListener groupMsgListener, List<String> groupIds) {
      if (groupMsgListenerHashSet.add(groupMsgListener)) {
         groupIdBindListenerMap.put(groupMsgListener, groupIds);
      }
   }

   public void addGroupSystemListener(GroupSystemMsgListener listener, List<String> groupIds) {
      if (groupSystemListenerHashSet.add(listener)) {
         groupSystemListenerListHashMap.put(listener, groupIds);
      }
   }

   /**
    * Registering the parser comes first, so that parseTimMessage has a non-null set before any
    * message can arrive. The group listener field is already set by instance initialization, since
    * that runs before any method is called.
    */
   public void init() {
      registMessageParser(internalMessageParser);
      V2TIMManager.getMessageManager().addAdvancedMsgListener(this);
      V2TIMManager.getInstance().addGroupListener(listener);//群系统消息监听器
   }

   @Override
   public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
      super.onRecvC2CReadReceipt(receiptList);//监听消息已读
      // Every receipt listener gets the same list, in set order.
      for (ReceiptListener singleReceiptListener : c2CPrivateHasReadListener) {
         singleReceiptListener.receiveReceiptMsg(receiptList);
      }
   }

   @Override
   public void onRecvNewMessage(V2TIMMessage msg) {
      super.onRecvNewMessage(msg);
      // The registered parsers take priority; the room parser is tried only when all of them
      // return null. If both produce nothing, the message is silently dropped.
      IMMessage parseResult = parseTimMessage(msg);
      if (parseResult == null) {
         parseResult = parseRoomMessage(msg);
         if (parseResult == null) {
            return;
         }
      }
      LogUtil.withTag("IMLOG:  ").print("MessageReceiver消息" + parseResult.getConvShowContent());
      // Only 1 (private) and 2 (group) are dispatched; any other conversation type is logged and
      // then ignored.
      int convType = parseResult.getConvType();
      switch (convType) {
         case 1:
            for (C2CPrivateListener c2CPrivateListener : c2CPrivateListenerHashSet) {
               c2CPrivateListener.receivePrivateMsg(parseResult);
            }

            break;
         case 2:
            LogUtil.withTag("IMLOG:  ").print("群消息 ");
            String groupID = parseResult.getTimMessage().getGroupID();
            Set<Map.Entry<GroupMsgListener, List<String>>> entrySet = groupIdBindListenerMap.entrySet();
            for (Map.Entry<GroupMsgListener, List<String>> entry : entrySet) {
               GroupMsgListener groupMsgListener = entry.getKey();
               if (groupMsgListener == null) {
                  continue;
               }
               List<String> groupIds = entry.getValue();
               // The listener is called once for each equal entry. If its list holds the same
               // group ID twice, it gets the message twice.
               for (String touristGroupId : groupIds) {
                  if (groupID.equals(touristGroupId)) {
                     groupMsgListener.receiveGroupMsg(parseResult, groupID);
                  }
               }
            }
            break;
      }
   }

   public void removeC2CHasREadPrivateListener(ReceiptListener c2CPrivateListener) {
      c2CPrivateHasReadListener.remove(c2CPrivateListener);
   }

   public void removeC2CPrivateListener(C2CPrivateListener c2CPrivateListener) {
      c2CPrivateListenerHashSet.remove(c2CPrivateListener);
   }

   /**
    * Both structures must be cleared together; otherwise a later add would be rejected while
    * dispatch no longer reached the listener.
    */
   public void removeChatGroupSystemListener(ChatGroupSystemMsgListener chatGroupSystemMsgListener) {
      chatGroupSystemListenerHashSet.remove(chatGroupSystemMsgListener);
      chatGroupSystemListenerListHashMap.remove(chatGroupSystemMsgListener);
   }

   public void removeGroupListener(GroupMsgListener groupMsgListener) {
      groupMsgListenerHashSet.remove(groupMsgListener);
      groupIdBindListenerMap.remove(groupMsgListener);
   }

   public void removeGroupSystemListener(GroupSystemMsgListener groupMsgListener) {
      groupSystemListenerHashSet.remove(groupMsgListener);
      groupSystemListenerListHashMap.remove(groupMsgListener);
   }

   /**
    * This detaches only the group listener; the advanced message listener is detached separately
    * by removeMessageListener.
    */
   public void removeListener() {
      V2TIMManager.getInstance().removeGroupListener(listener);
   }

   /**
    * 当App UI退出时，请调用此函数取消注册。
    */
   public void removeMessageListener() {
      V2TIMManager.getMessageManager().removeAdvancedMsgListener(this);
   }

   /**
    * Handles group-level events that are not ordinary messages: dismissals and REST custom data.
    */
   private V2TIMGroupListener listener = new V2TIMGroupListener() {
      @Override
      public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
         super.onGroupDismissed(groupID, opUser);
         // Only listeners bound to the dismissed group are notified, with no message object and
         // the operator's user ID.
         Set<Map.Entry<GroupSystemMsgListener, List<String>>> entrySet = groupSystemListenerListHashMap.entrySet();
         for (Map.Entry<GroupSystemMsgListener, List<String>> entry : entrySet) {//群控制消息响馈
            GroupSystemMsgListener key = entry.getKey();
            List<String> value = entry.getValue();
            for (String groupid : value) {
               if (groupID.equals(groupid)) {
                  key.receiveGroupSystemMsg(null,groupID, opUser.getUserID());
               }
            }
         }
      }

      @Override
      public void onReceiveRESTCustomData(String groupID, byte[] customData) {
         super.onReceiveRESTCustomData(groupID, customData);
         // The payload is decoded as UTF-8 and first offered to the fans-group parser. When that
         // gives null, the text is wrapped as a custom message and parsed as a
         // DefaultGroupSystemMessage.
         IMMessage result = parseTimMessage(groupID, new String(customData, Charsets.UTF_8));
         if(result == null){
            V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager()
                    .createCustomMessage(new String(customData, Charsets.UTF_8).getBytes());
            result = new DefaultGroupSystemMessage(v2TIMMessage).parseFrom();
         }
         if (result != null) {
            // The group ID decides the route. For example, "room_fans_12" goes to
            // chat-group-system listeners bound to exactly that ID, while "room_12" goes to the
            // group-system listeners with an empty operator.
            if (groupID.contains("fans")) {
               Set<Map.Entry<ChatGroupSystemMsgListener, List<String>>> entries = chatGroupSystemListenerListHashMap.entrySet();
               for (Map.Entry<ChatGroupSystemMsgListener, List<String>> entry : entries) {
                  ChatGroupSystemMsgListener key = entry.getKey();
                  List<String> value = entry.getValue();
                  for (String groupid : value) {
                     if (groupID.equals(groupid)) {
                        key.receiveChatGroupSystemMsg(result,groupID);
                     }
                  }
               }
            }else {
               Set<Map.Entry<GroupSystemMsgListener, List<String>>> entries = groupSystemListenerListHashMap.entrySet();
               for (Map.Entry<GroupSystemMsgListener, List<String>> entry : entries) {
                  GroupSystemMsgListener key = entry.getKey();
                  List<String> value = entry.getValue();
                  for (String groupid : value) {
                     key.receiveGroupSystemMsg(result,groupID,"");
                  }
               }
            }
         }
      }
   };

   /**
    * Only group IDs containing "fans" are examined; any other group returns null at once.
    * Malformed JSON is printed and also yields null.
    */
   public static IMMessage parseTimMessage(String groupID,String timCustom){
      try {
         if(groupID.contains("fans")) {
            JSONObject jsonMsg = new JSONObject(timCustom);
            int userAction = 0;
            // optInt returns 0 when the key is missing, so such payloads fall into the default
            // branch.
            userAction = jsonMsg.optInt("userAction");
            switch (userAction) {
               // Both user actions build the same BannedMessage from the raw JSON text; it is the
               // only non-null result this method can return.
               case 90013://禁言该用户
               case 90014://取消用户禁言
                  V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager()
                          .createCustomMessage(timCustom.toString().getBytes());

                  return new BannedMessage(v2TIMMessage).parseFrom();

               default:
                  V2TIMMessage v2TIMMessage1 = V2TIMManager.getMessageManager()
                          .createCustomMessage(timCustom.toString().getBytes());
                  new DefaultGroupSystemMessage(v2TIMMessage1).parseFrom();
                  break;
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return null;
   }

}
