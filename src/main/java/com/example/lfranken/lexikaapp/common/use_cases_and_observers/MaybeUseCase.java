/*
 * Runs a Maybe of model lists built by a subclass on the threadExecuter scheduler and delivers its
 * events to maybeObserver on postExecutionThread.
 */
package com.example.lfranken.lexikaapp.common.use_cases_and_observers;

import com.example.lfranken.lexikaapp.data.data_models.BaseDataModel;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.List;

import use_cases_and_observers.UseCase;

/**
 * Use case implementation for Maybe
 *
 */
public abstract class MaybeUseCase extends UseCase {

	/**
	 * Must be assigned before execute is called, because execute subscribes this observer as it
	 * stands.
	 */
	MaybeObserver maybeObserver;

	@Override
	public void execute() {
		//noinspection unchecked
		createMaybe().subscribeOn(threadExecuter).observeOn(postExecutionThread).subscribe(maybeObserver);
	}

	protected abstract Maybe<List<BaseDataModel>> createMaybe();
}
