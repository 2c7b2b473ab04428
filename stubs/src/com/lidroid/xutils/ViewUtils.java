/*
 * Stand-in for the xUtils library's ViewUtils: binds the @ViewInject fields and @OnClick methods
 * (private ones included, also those of superclasses) of an Activity, or of any object against
 * the View it is given, by reflection.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

	private ViewUtils() {
	}

	/** 绑定Activity中的控件和点击事件 */
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/** 绑定handler(Fragment、ViewHolder等)中的控件和点击事件，控件从view中查找 */
	public static void inject(Object handler, View view) {
		// 父类先绑定，子类的点击方法与父类的同id时以子类为准
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> clazz = handler.getClass(); clazz != null && !isFrameworkClass(clazz); clazz = clazz
				.getSuperclass()) {
			classes.add(0, clazz);
		}
		for (Class<?> clazz : classes) {
			injectFields(clazz, handler, view);
			injectClicks(clazz, handler, view);
		}
	}

	private static boolean isFrameworkClass(Class<?> clazz) {
		String name = clazz.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
	}

	private static void injectFields(Class<?> clazz, Object handler, View root) {
		for (Field field : clazz.getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null || Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			View found = root.findViewById(viewInject.value());
			if (found == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, found);
			} catch (IllegalAccessException | IllegalArgumentException e) {
				// 类型不符的字段（同一id绑定了两种控件）记日志后跳过，字段保持为null
				Log.w("ViewUtils", "cannot inject " + clazz.getName() + "." + field.getName() + " with "
						+ found.getClass().getName());
			}
		}
	}

	private static void injectClicks(Class<?> clazz, final Object handler, View root) {
		for (final Method method : clazz.getDeclaredMethods()) {
			OnClick onClick = method.getAnnotation(OnClick.class);
			if (onClick == null) {
				continue;
			}
			method.setAccessible(true);
			final boolean withView = method.getParameterTypes().length == 1;
			for (int id : onClick.value()) {
				View found = root.findViewById(id);
				if (found == null) {
					continue;
				}
				found.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						invoke(method, handler, withView ? new Object[] { v } : new Object[0]);
					}
				});
			}
		}
	}

	private static void invoke(Method method, Object handler, Object[] args) {
		try {
			method.invoke(handler, args);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}
}
