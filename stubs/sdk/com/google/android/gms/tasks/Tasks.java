// Stand-in for Play services tasks (not served here): Tasks, the factory of completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        CompletedTask<TResult> task = new CompletedTask<>();
        task.setResult(result);
        return task;
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        CompletedTask<TResult> task = new CompletedTask<>();
        task.setException(e);
        return task;
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
    }
}
