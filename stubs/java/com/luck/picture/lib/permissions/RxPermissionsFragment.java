// Stand-in for PictureSelector 2.x's RxPermissions (com.luck.picture.lib.permissions, not served by any
// registry): the headless fragment that asks the system for permissions and hands each answer to the waiting
// Observable.
package com.luck.picture.lib.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<PublishSubject<Boolean>> mSubjects = new SparseArray<>();
    private final List<String[]> mPendingPermissions = new ArrayList<>();
    private final List<Integer> mPendingCodes = new ArrayList<>();
    private int mNextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        for (int i = 0; i < mPendingCodes.size(); i++) {
            requestPermissions(mPendingPermissions.get(i), mPendingCodes.get(i));
        }
        mPendingPermissions.clear();
        mPendingCodes.clear();
    }

    Observable<Boolean> request(String[] permissions) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        // Fragment request codes must fit in 16 bits.
        int requestCode = mNextRequestCode;
        mNextRequestCode = mNextRequestCode % 0xffff + 1;
        mSubjects.put(requestCode, subject);
        if (isAdded()) {
            requestPermissions(permissions, requestCode);
        } else {
            mPendingPermissions.add(permissions);
            mPendingCodes.add(requestCode);
        }
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PublishSubject<Boolean> subject = mSubjects.get(requestCode);
        if (subject == null) {
            return;
        }
        mSubjects.remove(requestCode);
        // An empty answer means the request was interrupted; it counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
