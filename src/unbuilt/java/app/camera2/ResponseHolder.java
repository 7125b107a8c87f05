package app.camera2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.x1_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseHolder implements q2.g {
    public final int kind;
    public Object first;
    public Object second;
    public int count;

    public ResponseHolder(int capacity) {
        this.kind = 6;
        this.first = new Object[(capacity * 2)];
        this.count = 0;
    }

    public ResponseHolder(q2.b_2 payload, q2.b_2 extra) {
        this.kind = 4;
        this.second = new o.j_2();
        this.first = new q2.b_2(payload.n, payload.o, 1);
        this.count = ((extra.n - payload.n) * 12) + (extra.o - payload.o) + 1;
    }

    public ResponseHolder(ImageView view) {
        this.kind = 3;
        this.count = 0;
        this.first = view;
    }

    public ResponseHolder(e5.B_2 payload) {
        this.kind = 0;
        this.count = payload.q;
        this.first = payload.p;
        e5.D body = payload.t;
        this.second = body != null ? body.j() : "";
    }

    public ResponseHolder(e5.y_2 protocol, int extra, String value) {
        this.kind = 2;
        this.second = protocol;
        this.count = extra;
        this.first = value;
    }

    public ResponseHolder(int kind, byte tag) {
        this.kind = kind;
    }

    public final String describePath() {
        StringBuilder stringBuilder = new StringBuilder("$");
        int endIndex = count + 1;
        for (int i = 0; i < endIndex; ++i) {
            Object keyOrName = ((Object[]) first)[i];
            if (keyOrName instanceof o4.e) {
                o4.e segmentKind = (o4.e) keyOrName;
                if (Intrinsics.areEqual(segmentKind.f(), o4.h_2.e)) {
                    if (((int[]) second)[i] != -1) {
                        stringBuilder.append("[");
                        stringBuilder.append(((int[]) second)[i]);
                        stringBuilder.append("]");
                    }
                } else {
                    int elementIndex = ((int[]) second)[i];
                    if (elementIndex >= 0) {
                        stringBuilder.append(".");
                        stringBuilder.append(segmentKind.a(elementIndex));
                    }
                }
            } else if (keyOrName != s4.j_2.a) {
                stringBuilder.append("['");
                stringBuilder.append(keyOrName);
                stringBuilder.append("']");
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public final int a(q2.b_2 month) {
        int n = month.n;
        q2.b_2 start = (q2.b_2) first;
        n -= start.n;
        return (n * 12) + (month.o - start.o);
    }

    public final String toString() {
        switch (this.kind) {
            case 0:
                return "\n            HTTP Code:    " + count + "\n            HTTP Message: " + (String) first + "\n            Error Body: {\n                " + (String) second + "\n            }\n        ";
            case 2:
                StringBuilder stringBuilder = new StringBuilder();
                e5.y_2 protocol = (e5.y_2) second;
                if (protocol == e5.y_2.HTTP_1_0) {
                    stringBuilder.append("HTTP/1.0");
                } else {
                    stringBuilder.append("HTTP/1.1");
                }
                stringBuilder.append(' ').append(this.count).append(' ').append((String) first);
                String result = stringBuilder.toString();
                return result;
            case 5:
                return describePath();
            default:
                return super.toString();
        }
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    public void applyStyle(int resourceId) {
        ImageView view = (ImageView) first;
        b1.f_2 typeArray = b1.f_2.l(view.getContext(), null, h.a_2.e, resourceId);
        Context context = view.getContext();
        I.q_2 defaultDelegate = I.B_2.a;
        I.y_2.d(view, context, h.a_2.e, null, (TypedArray) typeArray.p, resourceId, 0);
        try {
            Drawable drawable = view.getDrawable();
            if (drawable == null) {
                int resource = ((TypedArray) typeArray.p).getResourceId(1, -1);
                if (resource != -1) {
                    drawable = G5.c_2.q(view.getContext(), resource);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                int i = l.J_2.a;
            }
            if (((TypedArray) typeArray.p).hasValue(2)) {
                M.c_2.c(view, typeArray.f(2));
            }
            if (((TypedArray) typeArray.p).hasValue(3)) {
                M.c_2.d(view, l.J_2.a(((TypedArray) typeArray.p).getInt(3, -1), null));
            }
        } catch (Throwable th) {
            typeArray.m();
            throw th;
        }
        typeArray.m();
    }

    public void applyTint() {
        ImageView view = (ImageView) first;
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            int i = l.J_2.a;
        }
        if (drawable != null) {
            e5.i tint = (e5.i) second;
            if (tint != null) {
                l.q_2.c(drawable, tint, view.getDrawableState());
            }
        }
    }

    public final i2.b_2 build() {
        String missingProperties = "";
        if (!missingProperties.isEmpty()) {
            missingProperties = "Missing required properties:" + missingProperties;
            throw new IllegalStateException(missingProperties);
        }
        return new i2.b_2(count, ((Long) second).longValue(), (String) first);
    }

    public y1.m_2 buildMap() {
        y1.e duplicate = (y1.e) second;
        if (duplicate != null) {
            throw duplicate.a();
        }
        y1.m_2 map = y1.m_2.a(count, (Object[]) first, this);
        y1.e duplicateAfterBuild = (y1.e) second;
        if (duplicateAfterBuild != null) {
            throw duplicateAfterBuild.a();
        }
        return map;
    }

    public void put(Object key, Object value) {
        Object[] array = (Object[]) first;
        if (((count + '\u0001') * 2) > array.length) {
            first = Arrays.copyOf(array, x1_2.q(array.length, (count + '\u0001') * 2));
        }
        android.support.v4.media.session.a_2.c(key, value);
        Object[] entries = (Object[]) first;
        int i = count;
        entries[(i * '\u0002')] = key;
        entries[(i * '\u0002') + 1] = value;
        count = i + '\u0001';
    }

    public void putAll(Collection collection) {
        if (collection != null) {
            int i = count;
            Object[] array = (Object[]) first;
            if (((collection.size() + i) * 2) > array.length) {
                first = Arrays.copyOf(array, x1_2.q(array.length, (i + collection.size()) * 2));
            }
        }
        for (Object mapEntry : collection) {
            Map.Entry entry = (Map.Entry) mapEntry;
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public q2.b_2 getItem(int position) {
        Object object = ((o.j_2) second).b(position);
        q2.b_2 month;
        if (object != null) {
            month = (q2.b_2) object;
        } else {
            int year = 0;
            int yearOffset = position / 12 + 0;
            int monthOffset = position % 12;
            month = (q2.b_2) first;
            year = month.n;
            year += yearOffset;
            int monthIndex = month.o + monthOffset;
            if (monthIndex >= 12) {
                year += 1;
                monthIndex -= 12;
            }
            month = new q2.b_2(year, monthIndex, 1);
            ((o.j_2) second).c(position, month);
        }
        return month;
    }

}
