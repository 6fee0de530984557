/*
 * Defines the callbacks a long task uses to poll for cancellation and to report progress as a
 * percentage or a message.
 */
package com.valmetro.ps.telusandroidlib.utils;

public class TaskUtils {

	public interface TaskProg {
		boolean isTaskCanceled();
		void doProgressPourcent(int pProgress);
		void doProgress(String pMessage);
	}

}
