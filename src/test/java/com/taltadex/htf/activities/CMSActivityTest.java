/*
 * Opens the information screen with a page number in the "checkCMS" extra and checks what each
 * page shows once its content has loaded. Page 1 fills a list of sections and hides the text
 * block. Pages 2 and 3 fill a title and body and hide the list.
 */
package com.taltadex.htf.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltadex.htf.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Information pages job: About us (a list of sections), Terms and conditions, Privacy policy, in the chosen language. */
public class CMSActivityTest extends InfoTestBase {

    private static CMSActivity open(int page) {
        Intent intent = new Intent(app(), CMSActivity.class).putExtra("checkCMS", page);
        return Robolectric.buildActivity(CMSActivity.class, intent).setup().get();
    }

    private static RecyclerView sections(CMSActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rvAboutUS);
        // Waits for all three sections and for the first row to be laid out. The row view is read
        // right after this and stays null until it is bound.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void aboutUsListsTheSections() {
        CMSActivity activity = open(1);
        RecyclerView list = sections(activity);
        assertEquals("About Us", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.llCMS).getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Who we are", text(first, R.id.tvTitle));
        assertEquals("A company specialised in digital solutions since 2012.", text(first, R.id.tvDesc));
    }

    @Test
    public void termsShowTheirTitleAndText() {
        CMSActivity activity = open(2);
        // The page title starts empty and is filled when the page loads, so a non-empty title
        // marks the content as ready.
        waitUntil(() -> !text(activity.getWindow().getDecorView(), R.id.tvCMSTitle).isEmpty());
        assertEquals("Terms & Conditions", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Terms and Conditions", text(activity.getWindow().getDecorView(), R.id.tvCMSTitle));
        // trim removes whitespace around the body, so only the page text itself is compared.
        assertEquals("By using the app you agree to these terms.\nServices are paid according to the agreed schedule.",
                text(activity.getWindow().getDecorView(), R.id.textView).trim());
        assertEquals(View.GONE, activity.findViewById(R.id.rvAboutUS).getVisibility());
    }

    @Test
    public void privacyPolicyInArabicShowsTheArabicText() {
        // Called before open, so the choice is in place when the screen is created and loads its
        // page.
        chooseArabic();
        CMSActivity activity = open(3);
        waitUntil(() -> !text(activity.getWindow().getDecorView(), R.id.tvCMSTitle).isEmpty());
        assertEquals("سياسة الخصوصية", text(activity.getWindow().getDecorView(), R.id.tvCMSTitle));
        assertEquals("نحتفظ ببياناتك لتقديم الخدمة فقط ولا نشاركها مع أي طرف ثالث.", text(activity.getWindow().getDecorView(), R.id.textView).trim());
    }
}
