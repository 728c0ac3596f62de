// Stand-in for the Zeus platform SDK's signed-in user: carries nothing here.
package com.zeus.user.api.entity;

public class UserInfo {
}
