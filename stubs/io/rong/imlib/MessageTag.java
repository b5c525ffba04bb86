// Stand-in for the RongCloud IM SDK's io.rong.imlib.MessageTag: names a message content type and says how it is kept.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

	/** 不存储、不计数 */
	int NONE = 0;
	/** 存入会话 */
	int ISPERSISTED = 1;
	/** 存入会话并计入未读数 */
	int ISCOUNTED = 3;

	String value();

	int flag() default ISCOUNTED;
}
