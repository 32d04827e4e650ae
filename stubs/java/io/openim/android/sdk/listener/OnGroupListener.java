// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: group events (the stand-in has no groups, so none are raised).
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.models.GroupMembersInfo;

public interface OnGroupListener {
    void onApplicationProcessed(String groupId, GroupMembersInfo opUser, int agreeOrReject, String opReason);

    void onGroupCreated(String groupId);

    void onGroupInfoChanged(String groupId, GroupInfo groupInfo);

    void onMemberEnter(String groupId, List<GroupMembersInfo> list);

    void onMemberInvited(String groupId, GroupMembersInfo opUser, List<GroupMembersInfo> list);

    void onMemberKicked(String groupId, GroupMembersInfo opUser, List<GroupMembersInfo> list);

    void onMemberLeave(String groupId, GroupMembersInfo info);

    void onReceiveJoinApplication(String groupId, GroupMembersInfo info, String opReason);
}
