/*
 * Test helper: start builds the activity through setup, installs a mocked GL20 and runs the game's
 * create, then drains the main looper. idle drains queued main-looper work, and logged searches
 * Robolectric's captured log messages for a fragment.
 */
package com.dranevan.superworld;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;

import org.mockito.stubbing.Answer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the activity as Android does and plays the GL device's part, which Robolectric lacks:
 * a GL20 whose shaders compile and link, then create() on the game that the activity made.
 */
public class Device {
	public static ActivityController<ChickenWorldActivity> start() {
		// Runs async tasks inline on the calling thread, so their results exist before setup
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<ChickenWorldActivity> activity = Robolectric.buildActivity(ChickenWorldActivity.class).setup();
		GL20 gl = mock(GL20.class);
		// Returns non-zero handles, since GL returns 0 when creating a shader or program fails.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// Writes 1 into the result buffer for compile-status and link-status queries and 0 for any
		// other query, so every shader compiles and every program links.
		Answer<Void> status = call -> {
			int query = call.getArgument(1);
			((IntBuffer) call.getArgument(2)).put(0, query == GL20.GL_COMPILE_STATUS || query == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		when(gl.glGetString(anyInt())).thenReturn("");
		// Installed before create, so all of the game's GL calls reach the mock.
		Gdx.gl = Gdx.gl20 = gl;
		// Called directly, so the game's create runs on the test thread before start returns.
		activity.get().getApplicationListener().create();
		idle();
		return activity;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
	}
}
