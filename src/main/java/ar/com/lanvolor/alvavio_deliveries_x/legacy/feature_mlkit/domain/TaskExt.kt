package ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.domain

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import java.util.concurrent.Executor

/**
 * Convenience method to add an OnSuccessListener to a Task.
 *
 */
fun <TResult> Task<TResult>.addOnSuccessListener(
    executor: Executor,
    listener: (TResult) -> Unit
): Task<TResult> = addOnSuccessListener(executor, OnSuccessListener(listener))


/**
 * Convenience method to add an OnFailureListener to a Task.
 *
 */
fun <TResult> Task<TResult>.addOnFailureListener(
    executor: Executor,
    listener: (Exception) -> Unit
): Task<TResult> = addOnFailureListener(executor, OnFailureListener(listener))


/**
 * Convenience method to add an OnCompleteListener to a Task.
 *
 */
fun <TResult> Task<TResult>.addOnCompleteListener(
    executor: Executor,
    listener: (Task<TResult>) -> Unit
): Task<TResult> = addOnCompleteListener(executor, OnCompleteListener(listener))


/**
 * Convenience method to add an OnCanceledListener to a Task.
 *
 */
fun <TResult> Task<TResult>.addOnCanceledListener(
    executor: Executor,
    listener: () -> Unit
): Task<TResult> = addOnCanceledListener(executor, OnCanceledListener(listener))
