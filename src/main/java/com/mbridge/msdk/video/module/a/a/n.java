/*
 * Passes video player events, each an integer code with an optional payload, on through h_3.a
 * after some bookkeeping. When a_4 is true, one-shot flags make the reports to
 * com.mbridge.msdk.video.module.b.a for codes 2, 6, 7 and 16 fire at most once per instance.
 * Progress events (code 15) are reported with their current and total position, and the first one
 * that reaches the fraction j of the total is forwarded as code 17 instead. A Throwable at any
 * step, including inside h_3.a, is logged and not rethrown.
 */
package com.mbridge.msdk.video.module.a.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.tools.s;
import com.mbridge.msdk.video.module.MBridgeVideoView;
import com.mbridge.msdk.video.module.a.a_2;

import java.util.Map;

public class n extends j {
   /**
    * Fraction of the total that the current position must reach before code 17 is sent; the
    * constructor overwrites this default of 1.0, which would mean the whole total.
    */
   protected double j = 1.0;
   private boolean o;
   /**
    * Shared by codes 2, 6 and 16: whichever of them arrives first runs the reporting block, and
    * later ones are only forwarded.
    */
   private boolean m;
   private boolean l_4;
   private boolean k;
   private boolean n;
   /**
    * Filled from getAdvImpList only when a_4 is true at construction; otherwise it stays null and
    * is passed as null in code 15.
    */
   private Map<Integer, String> p;
   private int q = -1;

   public n(
      CampaignEx campaign,
      com.mbridge.msdk.videocommon.b.d videoOption,
      com.mbridge.msdk.videocommon.download.a downloadManager,
      String unitId,
      String rewardId,
      a_2 callback,
      double rewardRatio,
      int video_end_type,
      boolean handlePlayerFunctionsOn
   ) {
      super(campaign, downloadManager, videoOption, unitId, rewardId, callback, video_end_type, handlePlayerFunctionsOn);
      if (this.a_4) {
         this.p = campaign.getAdvImpList();
      }

      this.j = rewardRatio;
   }

   @Override
   public void a(int what, Object obj) {
      try {
         int current = 0;
         int total = 0;
         switch(what) {
            case 2:
            case 6:
               if (!this.a_4 || this.m) {
                  break;
               }

               this.m = true;
               this.d();
               com.mbridge.msdk.video.module.b.a.e(com.mbridge.msdk.foundation.controller.a.f().j(), this.b_3);
               break;
            case 7:
               // Payload 2 and payload 1 are each reported at most once; other values and
               // non-Integer payloads are only forwarded.
               if (this.a_4 && obj != null && obj instanceof Integer) {
                  int code = (Integer)obj;
                  if (code == 2) {
                     if (!this.l_4) {
                        this.l_4 = true;
                        com.mbridge.msdk.video.module.b.a.b(com.mbridge.msdk.foundation.controller.a.f().j(), this.b_3);
                     }
                  } else if (code == 1 && !this.k) {
                     this.k = true;
                     com.mbridge.msdk.video.module.b.a.c(com.mbridge.msdk.foundation.controller.a.f().j(), this.b_3);
                  }
               }
               break;
            case 11:
               com.mbridge.msdk.videocommon.download.b.getInstance().b(false);
               this.d();
               break;
            case 12:
               if (obj != null && obj instanceof String) {
                  String errorInfo = (String)obj;
                  this.a(errorInfo);
               }

               this.d();
               this.b();
               this.c();
               this.h();
               com.mbridge.msdk.videocommon.download.b.getInstance().b(false);
               break;
            case 13:
               this.b();
               this.c();
               break;
            case 15:
               this.g();
               this.f();
               this.e();
               if (obj != null && obj instanceof MBridgeVideoView.a) {
                  current = ((MBridgeVideoView.a)obj).a;
                  total = ((MBridgeVideoView.a)obj).b;
               }

               // Without a usable payload, current and total stay 0. A zero total falls back to
               // the video length, so a payload of 0 of 0 with a b_3 length of 30 is reported as 0
               // of 30.
               if (total == 0 && this.b_3 != null) {
                  total = this.b_3.getVideoLength();
               }

               com.mbridge.msdk.video.module.b.a.a(com.mbridge.msdk.foundation.controller.a.f().j(), this.b_3, current, total, this.i);
               com.mbridge.msdk.video.module.b.a.a(this.b_3, this.p, this.f, current);
               if (!this.n) {
                  this.n = true;
                  com.mbridge.msdk.video.module.b.a.a(this.b_3, this.f);
               }

               // once the played share reaches the ratio, forward the event as 17 (once)
               if (!this.o && (double)current >= (double)total * this.j) {
                  // Example: total 30 and j 0.8 give a threshold of 24, so position 23 goes out as
                  // 15, 24 as 17, and 25 and later as 15 again. With a total still 0 (no b_3), the
                  // first event already qualifies.
                  this.o = true;
                  what = 17;
               }

               this.q = current;
               break;
            case 16:
               if (!this.a_4 || this.m) {
                  break;
               }

               this.m = true;
               this.d();
               com.mbridge.msdk.video.module.b.a.e(com.mbridge.msdk.foundation.controller.a.f().j(), this.b_3);
         }

         this.h_3.a(what, obj);
      } catch (Throwable e) {
         s.b("NotifyListener", e.getMessage(), e);
      }
   }
}
